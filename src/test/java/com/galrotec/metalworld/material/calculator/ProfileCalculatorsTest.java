/*
 * Checks the I-beam calculators. DoubleProfile works from two flange widths, one thickness and the
 * height. DoubleWidenedProfile works from seven dimensions including fillets. Further tests cover
 * the wait for a missing dimension and the error colouring when the thickness conflicts with a
 * flange width.
 */
package com.galrotec.metalworld.material.calculator;

import android.widget.TextView;

import com.galrotec.metalworld.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ProfileCalculatorsTest extends CalculatorTestBase {
	/**
	 * Fields are a in value1, b in value2, s in value3 and h in value4. s is typed last, so it is
	 * the value that completes the input and triggers the calculation or the conflict.
	 */
	private void typeDoubleProfile(String s) {
		open(DoubleProfile.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "100");
		type(R.id.value2, "80");
		type(R.id.value4, "200");
		type(R.id.value3, s);
	}

	@Test
	public void doubleProfile() {
		typeDoubleProfile("10");
		type(R.id.length, "6000");
		type(R.id.amount, "2");
		// flanges 100 × 10 + 80 × 10, web (200 − 2 × 10) × 10: 3600 mm² → 28.26 kg/m; × 6 m = 169.56 kg; × 2
		assertResults("28.26", "169.56", "339.12 kg");
	}

	@Test
	public void doubleWidenedProfile() {
		open(DoubleWidenedProfile.newInstance(301, STEEL_DESCRIPTION));
		// The values run a, b, h, s1, s2, s3, r. The total 27.05 comes from the unrounded 13.524 ×
		// 2, not from 13.52 × 2 = 27.04.
		String[] dims = { "100", "80", "200", "10", "8", "12", "5" };
		int[] ids = { R.id.value1, R.id.value2, R.id.value3, R.id.value4, R.id.value5, R.id.value6, R.id.value7 };
		for (int i = 0; i < ids.length; i++) {
			type(ids[i], dims[i]);
		}
		type(R.id.length, "500");
		type(R.id.amount, "2");
		// a·s3 + b·s1 + s2·(h − s1 − s3) + 4 fillets (4 − π)·r²
		// = 1200 + 800 + 8 × 178 + 21.46 = 3445.46 mm² → 27.05 kg/m; × 0.5 m = 13.52 kg; × 2 = 27.05 kg
		assertResults("27.05", "13.52", "27.05 kg");
	}

	@Test
	public void doubleWidenedProfileWaitsForEveryDimension() {
		// value5, which is s2, is never typed. The calculator holds all three results at "0.00"
		// instead of weighing or flagging an error.
		open(DoubleWidenedProfile.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "100");
		type(R.id.value2, "80");
		type(R.id.value3, "200");
		type(R.id.value4, "10");
		type(R.id.value6, "12");
		type(R.id.value7, "5");
		// s2 still empty: no weight yet
		assertResults("0.00", "0.00", "0.00");
	}

	@Test
	public void profileConflictHighlightsItsFields() {
		// s = 90 is wider than the flange b = 80, so only those two fields turn red.
		typeDoubleProfile("90");
		// s ≥ b: error state, s and b in the error colour, a and h normal
		assertResults(activity.getString(R.string.resultError), activity.getString(R.string.resultError),
				activity.getString(R.string.resultError));
		assertFalse(activity.findViewById(R.id.button_request).isEnabled());
		int error = activity.getColor(R.color.result_error), normal = activity.getColor(R.color.result_normal);
		int[] ids = { R.id.value1, R.id.value2, R.id.value3, R.id.value4 };
		int[] colours = { normal, error, error, normal };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(colours[i], ((TextView) activity.findViewById(ids[i])).getCurrentTextColor());
		}
	}
}
