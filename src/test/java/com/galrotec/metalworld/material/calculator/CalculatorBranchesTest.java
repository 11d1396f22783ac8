/*
 * Exercises the behaviour every calculator shares: the mm/kg to inch/lb switch, the clear button
 * and the error state, all on one hollow rod. Before each test the rod gets outer 50 and inner 40.
 * The calculator derives a 5 mm wall and 5.549 kg from these, so every test starts from valid
 * results with the price button enabled.
 */
package com.galrotec.metalworld.material.calculator;

import android.widget.TextView;

import com.galrotec.metalworld.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Unit switch, clear and error state, shared by all calculators, on a hollow rod ø1 50 × ø2 40. */
public class CalculatorBranchesTest extends CalculatorTestBase {
	@Before
	public void openHollowRod() {
		open(HollowRodFragment.newInstance(301, STEEL_DESCRIPTION));
		type(R.id.value1, "50");
		type(R.id.value2, "40");
	}

	/**
	 * Reads a field's current text colour, which is how the tests tell error fields from normal
	 * ones.
	 */
	private int colour(int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void unitSwitchConvertsToInchesAndPoundsAndBack() {
		// One tap converts every shown value in place. The length hint shows the assumed 1000 mm
		// as 39.37 in. A second tap restores the metric texts.
		activity.findViewById(R.id.unitSwitchLayout).performClick();
		// 50, 40 and the derived wall 5 mm in inches (× 0.03937); 5.549 kg/m × 2.20462 / 39.37 in = 0.311 lb/in,
		// 5.549 kg × 2.20462 = 12.23 lb
		assertEquals("1.969", text(R.id.value1));
		assertEquals("1.575", text(R.id.value2));
		assertEquals("0.197", text(R.id.value3));
		// The length field is empty, so only its hint carries the assumed length.
		assertEquals("39.37", ((TextView) activity.findViewById(R.id.length)).getHint().toString());
		assertResults("0.31", "12.23", "12.23 lb");
		activity.findViewById(R.id.unitSwitchLayout).performClick();
		assertEquals("50", text(R.id.value1));
		assertEquals("5", text(R.id.value3));
		assertResults("5.55", "5.55", "5.55 kg");
	}

	@Test
	public void clearResetsFieldsAndResults() {
		type(R.id.amount, "2");
		// Clear empties typed and derived fields alike and resets the results to "0.00". value3
		// must be editable afterwards so a wall can be typed again.
		activity.findViewById(R.id.clearButton).performClick();
		assertEquals("", text(R.id.value1));
		assertEquals("", text(R.id.value2));
		assertEquals("", text(R.id.value3));
		assertTrue(activity.findViewById(R.id.value3).isEnabled());
		assertEquals("", text(R.id.amount));
		assertResults("0.00", "0.00", "0.00");
		assertFalse(activity.findViewById(R.id.button_price).isEnabled());
	}

	@Test
	public void innerNotBelowOuterShowsError() {
		assertTrue(activity.findViewById(R.id.button_price).isEnabled());
		// value1 takes focus first, as when the user types there; the error colouring below is
		// checked against this typed field.
		activity.findViewById(R.id.value1).requestFocus();
		type(R.id.value1, "30");
		String error = activity.getString(R.string.resultError);
		assertResults(error, error, error);
		// the typed field and the negative wall (30 − 40) / 2 turn red
		assertEquals("-5", text(R.id.value3));
		assertEquals(activity.getColor(R.color.result_error), colour(R.id.value1));
		assertEquals(activity.getColor(R.color.result_error), colour(R.id.value3));
		assertEquals(activity.getColor(R.color.result_normal), colour(R.id.value2));
		assertFalse(activity.findViewById(R.id.button_price).isEnabled());
		assertFalse(activity.findViewById(R.id.button_request).isEnabled());
	}
}
