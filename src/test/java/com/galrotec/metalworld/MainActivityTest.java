/*
 * Robolectric tests of the main screen. They cover the disclaimer dialog, the rating prompt that
 * appears on the second start and depends on which button answered it, the toast when no store app
 * exists, and the cart prompt that appears at start and on back while the cart has entries. They
 * also cover the cart item on the action bar, and a unit setting changed in SettingsActivity
 * reaching the densities in the material list. Starts count across restarts through state the
 * activity keeps, while the cart and CalcSession singletons are reset after each test.
 */
package com.galrotec.metalworld;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.calc.MaterialEntry;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.contact.mail.OrderCartActivity;
import com.galrotec.metalworld.material.MaterialActivity;
import com.galrotec.metalworld.material.MaterialFlowTestBase;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@After
	public void reset() {
		// Both singletons live across tests in the same process, so each test starts with an empty
		// cart and no calculator session.
		MaterialList.getInstance().entries.clear();
		// CalcSession.setInstance(null) drops the session, so the next test's getInstance starts a
		// new one.
		CalcSession.setInstance(null);
	}

	/** Starts the main screen; returns the dialog it shows, or null. */
	private AlertDialog start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog may be one already dismissed in an earlier start, so only a showing
		// dialog counts.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private AlertDialog restart() {
		// Destroys the old instance before a new start, so each restart counts as one more start
		// of the app.
		controller.pause().stop().destroy();
		return start();
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private String nextStarted() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// A component is named for activities inside the app; the store link has none and is
		// identified by its data URI instead.
		return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getData().toString();
	}

	@Test
	public void disclaimerOpensAndClosesOnOk() {
		start();
		activity.findViewById(R.id.button_disclaimer).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.ALERT_MSG_DISCLAIMER), shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		// Nothing is left under the "dialog" tag, so the disclaimer is not kept in the fragment
		// manager after it closes.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
	}

	@Test
	public void ratingAsksOnSecondStartAndRateOpensStore() {
		// The first start shows no rating prompt; the second one does.
		assertNull(start());
		AlertDialog prompt = restart();
		assertEquals(activity.getString(R.string.ALERT_MSG_RATING), shadowOf(prompt).getMessage().toString());
		click(prompt, AlertDialog.BUTTON_POSITIVE);
		// The link carries the package name of the app under test.
		assertEquals("market://details?id=com.galrotec.metalworld", nextStarted());
		// Once rated, later starts do not ask again.
		assertNull(restart());
	}

	@Test
	public void ratingRemindAsksAgainAndCancelDoesNot() {
		start();
		// The neutral button, remind later, makes the next start ask again; the negative button
		// then stops the prompts.
		click(restart(), AlertDialog.BUTTON_NEUTRAL);
		click(restart(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(restart());
	}

	@Test
	public void ratingWithoutStoreToasts() {
		start();
		AlertDialog prompt = restart();
		// With this set, startActivity throws ActivityNotFoundException for an intent no activity
		// resolves, as on a device without the store.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(prompt, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Google Play not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cartPromptsWhileEntriesAreThere() {
		MaterialList.getInstance().entries.add(new MaterialEntry());
		// With entries in the cart, the first dialog at start is the cart prompt, and its positive
		// button opens the cart.
		click(start(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(OrderCartActivity.class.getName(), nextStarted());

		activity.onBackPressed();
		// Back with a non-empty cart asks again; positive opens the cart and keeps the main screen
		// open.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(OrderCartActivity.class.getName(), nextStarted());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		// Negative lets the back go through and finishes the activity.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());

		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.menu_cart).isVisible());
		MaterialList.getInstance().entries.clear();
		// After the cart is emptied, a resume hides the item in the same menu.
		controller.pause().resume();
		assertFalse(menu.findItem(R.id.menu_cart).isVisible());
	}

	@Test
	public void cartItemStandsOnTheActionBar() {
		MaterialList.getInstance().entries.add(new MaterialEntry());
		// Dismisses the start prompt so the action bar can be searched undisturbed.
		click(start(), AlertDialog.BUTTON_NEGATIVE);
		ArrayList<View> found = new ArrayList<>();
		// Looks the item up by its title text, which must be "Request cart", and expects exactly
		// one match that is shown.
		activity.findViewById(R.id.action_bar).findViewsWithText(found, "Request cart", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		assertTrue(found.get(0).isShown());
		found.get(0).performClick();
		assertEquals(OrderCartActivity.class.getName(), nextStarted());
	}

	@Test
	public void imperialSettingReachesMaterialList() {
		start();
		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		ListPreference unit = (ListPreference) fragment.findPreference("unit_system");
		// A fresh install holds "0", metric, as the stored value.
		assertEquals("0", unit.getValue());
		// Index 1 stores the imperial value, which MaterialActivity reads as unit setting 1 in
		// onCreate.
		unit.setValueIndex(1);
		assertEquals("Imperial", unit.getEntry());

		MaterialActivity material = Robolectric.buildActivity(MaterialActivity.class).setup().get();
		ListView groups = (ListView) material.findViewById(android.R.id.list);
		// awaitCursor waits until the list's cursor loader has delivered rows.
		MaterialFlowTestBase.awaitCursor(groups);
		// Position 3 is expected to be the steel group, whose first material the assertion below
		// describes.
		groups.performItemClick(null, 3, groups.getItemIdAtPosition(3));
		ShadowLooper.idleMainLooper();
		ListView steels = (ListView) material.findViewById(android.R.id.list);
		MaterialFlowTestBase.awaitCursor(steels);
		// The second line of a material row shows the density in the chosen unit.
		TextView line2 = (TextView) steels.getAdapter().getView(0, null, steels).findViewById(android.R.id.text2);
		// AISI X1015, 7.85 kg/dm³ × 0.036127 (lb/in³ per kg/dm³) = 0.2836 lb/in³
		assertEquals("Specific weight: 0.284 lb/in³", line2.getText().toString());
	}
}
