/*
 * Checks the open profiles, square tube and square bar, each with its cross-section area traced.
 * The enter helper opens the fragment and types the given values into value1, value2 and value3 in
 * order, so a bar passes just one value.
 */
package com.galrotec.metalworld.material.calculator;

import org.junit.Test;

import static com.galrotec.metalworld.R.id.*;

/** Profiles, square tube and bar in steel (7.85e-6 kg/mm³): a, b and the wall s. */
public class SectionCalculatorsTest extends CalculatorTestBase {
	/**
	 * More than three values would run past the id array.
	 */
	private void enter(BaseCalculatorFragment calculator, String... abs) {
		open(calculator);
		int[] ids = { value1, value2, value3 };
		for (int i = 0; i < abs.length; i++) {
			type(ids[i], abs[i]);
		}
	}

	@Test
	public void tProfileWeighsFlangeAndWeb() {
		enter(TProfile.newInstance(301, STEEL_DESCRIPTION), "60", "40", "6");
		type(amount, "2");
		// 60·6 + 40·6 − 6² = 564 mm² → 4.427 kg/m, × 2 = 8.855
		assertResults("4.43", "4.43", "8.85 kg");
	}

	@Test
	public void uProfileWeighsTwoFlangesAndWeb() {
		enter(UProfileFragment.newInstance(301, STEEL_DESCRIPTION), "40", "60", "5");
		type(amount, "4");
		// 2·40·5 + 60·5 − 2·5² = 650 mm² → 5.1025 kg/m, × 4 = 20.41
		assertResults("5.1", "5.1", "20.41 kg");
	}

	@Test
	public void squareTubeWeighsItsWall() {
		enter(SquareTube.newInstance(301, STEEL_DESCRIPTION), "40", "30", "3");
		// The inner opening is 40 − 2·3 by 30 − 2·3. No amount is typed, so the total equals the
		// one piece.
		type(length, "3000");
		// 40·30 − 34·24 = 384 mm² → 3.014 kg/m, 3 m 9.043
		assertResults("3.01", "9.04", "9.04 kg");
	}

	@Test
	public void squareBarWeighsItsSquare() {
		enter(SquareBar.newInstance(301, STEEL_DESCRIPTION), "20");
		type(length, "6000");
		type(amount, "2");
		// 20² = 400 mm² → 3.14 kg/m, 6 m 18.84, × 2 = 37.68
		assertResults("3.14", "18.84", "37.68 kg");
	}

	@Test
	public void angleProfileWeighsBothLegs() {
		enter(AngleProfile.newInstance(301, STEEL_DESCRIPTION), "50", "30", "5");
		type(amount, "3");
		// 50·5 + 30·5 − 5² = 375 mm² → 2.944 kg/m, × 3 = 8.831
		assertResults("2.94", "2.94", "8.83 kg");
	}

	@Test
	public void zProfileWeighsTwoFlangesAndWeb() {
		enter(ZProfileFragment.newInstance(301, STEEL_DESCRIPTION), "30", "50", "4");
		type(amount, "5");
		// 2·30·4 + 50·4 − 2·4² = 408 mm² → 3.203 kg/m, × 5 = 16.014
		assertResults("3.2", "3.2", "16.01 kg");
	}
}
