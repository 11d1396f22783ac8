/*
 * Checks the hexagon and dodecagon bar calculators, tracing each cross-section's area in the test.
 * The square-bored hex tube derives its inner width from the outer width and wall. The round-bored
 * tube subtracts a circle from the hexagon. R.id is imported statically, so the ids appear bare.
 */
package com.galrotec.metalworld.material.calculator;

import org.junit.Test;

import static com.galrotec.metalworld.R.id.*;
import static org.junit.Assert.assertEquals;

/** Hexagon and dodecagon bars; D is the width across flats, steel 7.85e-6 kg/mm³. */
public class HexCalculatorsTest extends CalculatorTestBase {
	@Test
	public void hexTubeSquareDerivesTheInnerWidth() {
		open(HexTubeSquare.newInstance(301, STEEL_DESCRIPTION));
		type(value1, "40");
		// The wall goes into value3 and value2 is left empty, so the calculator fills value2 with
		// 40 − 2·5.
		type(value3, "5");
		type(amount, "2");
		// D2 = 40 − 2·5 = 30; √3/2·(40² − 30²) = 606.22 mm² → 4.759 kg/m, × 2 = 9.518
		assertEquals("30", text(value2));
		assertResults("4.76", "4.76", "9.52 kg");
	}

	@Test
	public void hexTubeRoundTakesTheBoreFromTheHexagon() {
		open(HexTubeRound.newInstance(301, STEEL_DESCRIPTION));
		type(value1, "40");
		type(value2, "20");
		type(length, "500");
		type(amount, "3");
		// √3/2·40² − π·10² = 1385.64 − 314.16 = 1071.48 mm² → 8.411 kg/m, 500 mm 4.206, × 3 = 12.617
		assertResults("8.41", "4.21", "12.62 kg");
	}

	@Test
	public void hexBarWeighsItsHexagon() {
		open(HexBar.newInstance(301, STEEL_DESCRIPTION));
		type(value1, "30");
		type(length, "2000");
		type(amount, "5");
		// √3/2·30² = 779.42 mm² → 6.118 kg/m, 2 m 12.237, × 5 = 61.185
		assertResults("6.12", "12.24", "61.18 kg");
	}

	@Test
	public void dodecagonRodWeighsItsDodecagon() {
		open(DodecagonRodFragment.newInstance(301, STEEL_DESCRIPTION));
		type(value1, "40");
		// Only the size and amount are typed, so the length defaults to 1 m and the per-metre and
		// piece weights match.
		type(amount, "2");
		// 12·r²·tan 15° = 3·40²·(2 − √3) = 1286.16 mm² → 10.096 kg/m, × 2 = 20.193
		assertResults("10.1", "10.1", "20.19 kg");
	}
}
