/*
 * Checks that the solid-shape calculators turn typed dimensions, length and amount into three
 * results: weight per metre, weight of one piece and total weight. Every test uses steel
 * description 11 of material 301. Each test opens a fragment through the base class, types into
 * the fields by id and compares the shown texts with the arithmetic traced beside it. A field left
 * empty takes its default, so with no length the piece weight equals the weight per metre.
 */
package com.galrotec.metalworld.material.calculator;

import com.galrotec.metalworld.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Solid shapes, steel at 7.85e-6 kg/mm³. */
public class BarCalculatorsTest extends CalculatorTestBase {
	@Test
	public void octagonBar() {
		// Results are shown rounded to two decimals with trailing zeros dropped, so 2.601 kg/m
		// reads "2.6".
		open(OctagonBarFragment.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "20");
		type(R.id.length, "2000");
		type(R.id.amount, "3");
		// 2(√2 − 1) × 20² = 331.37 mm² → 2.601 kg/m; × 2 m = 5.203 kg; × 3 = 15.61 kg
		assertResults("2.6", "5.2", "15.61 kg");
	}

	@Test
	public void sheetWeighsPerSquareMetre() {
		open(SheetFragment.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "2000");
		type(R.id.value2, "1000");
		type(R.id.value3, "5");
		type(R.id.amount, "2");
		// 1e6 mm² × 5 mm = 5e6 mm³ → 39.25 kg/m²; 2 m² → 78.5 kg; × 2 = 157 kg
		assertResults("39.25", "78.5", "157 kg");
	}

	@Test
	public void flatBar() {
		open(FlatBar.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "40");
		type(R.id.value2, "10");
		type(R.id.length, "500");
		type(R.id.amount, "4");
		// 40 × 10 = 400 mm² → 3.14 kg/m; × 0.5 m = 1.57 kg; × 4 = 6.28 kg
		assertResults("3.14", "1.57", "6.28 kg");
	}

	@Test
	public void discTakesLengthAsThickness() {
		// The disc has no separate thickness field: the 10 typed into length is the thickness, so
		// the piece is 246.62 kg/m × 0.01 m.
		open(RoundBar.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "200");
		type(R.id.length, "10");
		type(R.id.amount, "5");
		// π × 100² = 31416 mm² → 246.62 kg/m; × 10 mm = 2.466 kg; × 5 = 12.33 kg
		assertResults("246.62", "2.47", "12.33 kg");
	}

	@Test
	public void halfRoundBarDerivesDiameter() {
		open(HalfRoundBar.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "10");
		type(R.id.value2, "20");
		type(R.id.amount, "2");
		// h = s / 2 = 10 is the radius: ø 20, half of π × 10² = 157.08 mm² → 1.233 kg/m, 1 m; × 2 = 2.47 kg
		assertEquals("20", text(R.id.value3));
		assertResults("1.23", "1.23", "2.47 kg");
	}

	@Test
	public void sphereDerivesRadius() {
		open(SphereFragment.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "100");
		type(R.id.amount, "3");
		// 4/3 π × 50³ = 523599 mm³ → 4.110 kg; × 3 = 12.33 kg (no length, so no weight per metre)
		assertEquals("50", text(R.id.value2));
		assertEquals("4.11", text(R.id.unitValue));
		assertEquals("12.33 kg", text(R.id.resultValue));
	}
}
