/*
 * Tests the half-round bar calculator for material 301, using the open, type and text helpers and
 * the activity from CalculatorTestBase. Tapping the result switches between the weight of the
 * circle segment and the weight of the rest of the circle. A reminder dialog about this switch
 * appears when the calculator opens, until the user answers No, which stores valueRemind as false
 * in the "prefs" preferences.
 */
package com.galrotec.metalworld.material;

import android.app.AlertDialog;
import android.view.Menu;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.material.calculator.CalculatorTestBase;
import com.galrotec.metalworld.material.calculator.HalfRoundBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class HalfRoundBarTest extends CalculatorTestBase {
	@Test
	public void tapOnResultSwitchesBetweenSegmentAndRestOfCircle() {
		open(HalfRoundBar.newInstance(301, STEEL_DESCRIPTION));
		// value1 is the segment height h = 10 and value2 the chord s = 40. The diameter field is
		// derived from them.
		type(R.id.value1, "10");
		type(R.id.value2, "40");
		// ø = 2 × (4 × 10² + 40²) / (8 × 10) = 50, r = 25
		assertEquals("50", text(R.id.value3));
		// segment: 25² × acos(1 − 10/25) − 15 × √(2 × 25 × 10 − 10²) = 579.56 − 300 = 279.56 mm²,
		// × 1000 mm × 7.85e-6 kg/mm³ = 2.19 kg; rest: (π × 25² − 279.56) mm² × 7.85e-3 kg/mm = 13.22 kg
		assertEquals("2.19 kg", text(R.id.resultValue));
		// The first tap switches to the rest of the circle, and the second tap switches back to
		// the segment.
		activity.findViewById(R.id.resultValue).performClick();
		assertEquals("13.22 kg", text(R.id.resultValue));
		activity.findViewById(R.id.resultValue).performClick();
		assertEquals("2.19 kg", text(R.id.resultValue));
	}

	@Test
	public void reminderNoKeepsItFromShowingAgainAndInfoItemRepeatsIt() {
		open(HalfRoundBar.newInstance(301, STEEL_DESCRIPTION));
		AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is the reminder's No.
		reminder.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(reminder.isShowing());
		assertFalse(activity.getSharedPreferences("prefs", 0).getBoolean("valueRemind", true));
		// Opening the calculator again shows no new dialog, so the latest dialog is still the one
		// dismissed above.
		activity.showFragment(HalfRoundBar.newInstance(301, STEEL_DESCRIPTION));
		ShadowLooper.idleMainLooper();
		assertSame(reminder, ShadowAlertDialog.getLatestAlertDialog());

		// The calculator adds a menu item at Menu.FIRST that shows the reminder text again.
		assertNotNull(shadowOf(activity).getOptionsMenu().findItem(Menu.FIRST));
		shadowOf(activity).clickMenuItem(Menu.FIRST);
		assertEquals(activity.getString(R.string.ALERT_MSG_RESULTSWITCHER),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// After two backs the menu no longer has the item, so it exists only while a calculator is
		// shown.
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(activity).getOptionsMenu().findItem(Menu.FIRST));
	}
}
