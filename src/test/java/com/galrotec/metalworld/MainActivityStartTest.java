/*
 * Starts the main screen under Robolectric and checks its visible parts. Each of the four menu
 * buttons starts its activity, the disclaimer button shows a dialog, and the options menu holds
 * the settings item. The cart item is hidden while the cart is empty and becomes visible after a
 * resume once an entry is added.
 */
package com.galrotec.metalworld;

import android.view.Menu;
import android.widget.Button;

import com.galrotec.metalworld.calc.MaterialEntry;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.company.CompanyActivity;
import com.galrotec.metalworld.contact.ContactActivity;
import com.galrotec.metalworld.material.MaterialActivity;
import com.galrotec.metalworld.news.NewsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
	@After
	public void clearCart() {
		// MaterialList is a process-wide singleton, so the entry added below would leak into later
		// tests without this.
		MaterialList.getInstance().entries.clear();
	}

	@Test
	public void startsWithMainMenuAndOptionsMenu() {
		// setup runs the activity through create, start, resume and a visible window, so its views
		// can be shown and clicked.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertTrue(activity.getSupportActionBar().isShowing());
		int[] buttons = {R.id.button_weight, R.id.button_company, R.id.button_news, R.id.button_contact};
		Class<?>[] targets = {MaterialActivity.class, CompanyActivity.class, NewsActivity.class, ContactActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			Button button = activity.findViewById(buttons[i]);
			// isShown is checked before the click, so a hidden button fails the test instead of
			// being clicked.
			assertTrue(button.isShown() && button.performClick());
			// getNextStartedActivity consumes the intent, so each round sees only the activity its
			// own button started.
			assertEquals(targets[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		assertTrue(activity.findViewById(R.id.button_disclaimer).performClick());
		// The dialog is shown from a posted task, so the main looper must run it first.
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// A fresh menu filled by the activity itself, so its items can be queried without the
		// action bar.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.menu_settings).isVisible());
		assertFalse(menu.findItem(R.id.menu_cart).isVisible());
		MaterialList.getInstance().addEntry(new MaterialEntry());
		// A resume must refresh the same menu object, turning the cart item visible now that the
		// list has an entry.
		controller.pause().resume();
		assertTrue(menu.findItem(R.id.menu_cart).isVisible());
	}
}
