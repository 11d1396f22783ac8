/*
 * Checks that a round bar with only a diameter and an amount is weighed at one metre per piece.
 * The total 7.4 comes from the unrounded 2.466 × 3 = 7.398.
 */
package com.galrotec.metalworld.material.calculator;

import com.galrotec.metalworld.R;

import org.junit.Test;

public class RoundBarFragmentTest extends CalculatorTestBase {
	@Test
	public void roundBarWeighsItsCylinder() {
		open(RoundBarFragment.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "20");
		type(R.id.amount, "3");
		// π × 10² mm² × 1000 mm × 7.85e-6 kg/mm³ = 2.466 kg
		assertResults("2.47", "2.47", "7.4 kg");
	}
}
