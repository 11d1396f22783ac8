/*
 * Checks the round hollow calculators: hollow rod, bushing, ring and twin-walled rod. Each takes
 * any two of outer ø1, inner ø2 and wall s, derives the third and weighs the annulus π/4·(ø1² −
 * ø2²). Each test types two of the three values and then reads the derived one and the three
 * results.
 */
package com.galrotec.metalworld.material.calculator;

import com.galrotec.metalworld.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Outer ø1, inner ø2 and wall s: any two give the third. */
public class HollowCalculatorsTest extends CalculatorTestBase {
	@Test
	public void hollowRodDerivesWall() {
		open(HollowRodFragment.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "50");
		type(R.id.value2, "40");
		// s = (50 − 40) / 2; π/4 × (50² − 40²) = 706.86 mm² → 5.549 kg/m, 1 m, 1 piece
		assertEquals("5", text(R.id.value3));
		assertResults("5.55", "5.55", "5.55 kg");
	}

	@Test
	public void hollowRodDerivesInnerThenOuterDiameter() {
		open(HollowRodFragment.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "50");
		type(R.id.value3, "5");
		// ø2 = 50 − 2 × 5
		assertEquals("40", text(R.id.value2));
		assertEquals("5.55", text(R.id.unitValue));
		// After value1 is cleared and value2 typed, ø1 is missing, so it is rebuilt from ø2 and
		// the wall that remains: 40 + 2·5 = 50.
		type(R.id.value1, "");
		type(R.id.value2, "40");
		// ø1 = 40 + 2 × 5
		assertEquals("50", text(R.id.value1));
		assertEquals("5.55", text(R.id.unitValue));
	}

	@Test
	public void bushingDerivesOuterDiameter() {
		open(BushingFragment.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value2, "30");
		type(R.id.value3, "5");
		type(R.id.length, "50");
		type(R.id.amount, "10");
		// ø1 = 30 + 2 × 5; π/4 × (40² − 30²) = 549.78 mm² → 4.316 kg/m; × 0.05 m = 0.216 kg; × 10 = 2.16 kg
		assertEquals("40", text(R.id.value1));
		// The piece shows 0.22, but the total comes from the unrounded 0.2159 × 10 = 2.159, which
		// shows 2.16 and not 2.2.
		assertResults("4.32", "0.22", "2.16 kg");
	}

	@Test
	public void ringDerivesInnerDiameter() {
		open(RingFragment.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "60");
		type(R.id.value3, "5");
		type(R.id.length, "20");
		type(R.id.amount, "8");
		// ø2 = 60 − 2 × 5; π/4 × (60² − 50²) = 863.94 mm² → 6.782 kg/m; × 0.02 m = 0.136 kg; × 8 = 1.09 kg
		assertEquals("50", text(R.id.value2));
		// The total again uses the unrounded piece weight: 0.1357 × 8 = 1.086, which shows 1.09,
		// not 0.14 × 8 = 1.12.
		assertResults("6.78", "0.14", "1.09 kg");
	}

	@Test
	public void twinWalledHollowRod() {
		open(HollowRodTwinFragment.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "100");
		type(R.id.value2, "90");
		type(R.id.length, "3000");
		type(R.id.amount, "2");
		// s = 5; π/4 × (100² − 90²) = 1492.26 mm² → 11.714 kg/m; × 3 m = 35.14 kg; × 2 = 70.29 kg
		assertEquals("5", text(R.id.value3));
		assertResults("11.71", "35.14", "70.29 kg");
	}
}
