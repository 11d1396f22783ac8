/*
 * Drives MaterialActivity the way a user does for the tests that extend it. start() builds the
 * activity and keeps its controller and instance, and every other helper acts on that instance, so
 * start() must run first. Each action idles the main looper so fragment transactions, listeners
 * and loaders finish before the test asserts. CalcSession and MaterialList are singletons the flow
 * writes to, and resetSingletons() clears them after every test.
 */
package com.galrotec.metalworld.material;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.support.v4.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.calc.MaterialList;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.fail;

/** Walks MaterialActivity as the user does: list rows are tapped by name, buttons clicked. */
@RunWith(RobolectricTestRunner.class)
public abstract class MaterialFlowTestBase {
	protected ActivityController<MaterialActivity> controller;
	protected MaterialActivity activity;

	@After
	public void resetSingletons() {
		CalcSession.setInstance(null);
		MaterialList.getInstance().entries.clear();
	}

	protected void start(Intent intent) {
		// A null intent gives a plain launch that starts at the groups list.
		controller = Robolectric.buildActivity(MaterialActivity.class, intent).setup();
		activity = controller.get();
		ShadowLooper.idleMainLooper();
	}

	/** Waits for the list's loader, which queries on a background thread, to hand its cursor to the list. */
	public static void awaitCursor(ListView list) {
		// Tries up to 500 times at 10 ms each, about 5 s. If the cursor is still null, it returns
		// quietly and leaves the failure to the assertions. The adapter must be a support
		// CursorAdapter.
		for (int i = 0; i < 500 && ((CursorAdapter) list.getAdapter()).getCursor() == null; i++) {
			// Parking lets the loader's background thread finish, and the idle then delivers its
			// result on the main thread.
			LockSupport.parkNanos(10_000_000);
			ShadowLooper.idleMainLooper();
		}
	}

	/** The shown list's rows as "name" or "name | specific-weight line". */
	protected List<String> rows() {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		awaitCursor(list);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// With no view to reuse, each row is built fresh from the adapter, whatever the list
			// currently shows on screen.
			View row = list.getAdapter().getView(i, null, list);
			TextView spec = (TextView) row.findViewById(android.R.id.text2);
			// Rows without a text2 view, such as groups, add only the name.
			rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + (spec == null ? "" : " | " + spec.getText()));
		}
		return rows;
	}

	protected void tap(String name) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		List<String> rows = rows();
		for (int i = 0; i < rows.size(); i++) {
			// Only the part before " | " is compared, so the name must match exactly and the
			// weight text never does.
			if (rows.get(i).split(" \\| ")[0].equals(name)) {
				// Passes the row's position and adapter id, as a real tap would, to the list's
				// item click listener.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// Lists the rows found, so a failure shows what was on screen.
		fail(name + " not in " + rows);
	}

	/** Steel EN S-X235 (material 301, 7.85 kg/dm³) from the groups, then the shape and Continue. */
	protected void openCalculator(String shape) {
		start(null);
		tap("Steel");
		tap("EN S-X235");
		select(R.id.shapeSpinner, shape);
		click(R.id.continueBtn);
	}

	protected void select(int spinnerId, String item) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		for (int i = 0; i < spinner.getCount(); i++) {
			// Spinner items are compared as strings with equals, so the label must match exactly.
			if (spinner.getItemAtPosition(i).equals(item)) {
				spinner.setSelection(i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// Fails when no spinner item matches the label.
		fail(item);
	}

	protected void click(int id) {
		activity.findViewById(id).performClick();
		// Idles so fragments the click replaced are in place before the next lookup.
		ShadowLooper.idleMainLooper();
	}

	protected void back() {
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
	}

	protected void type(int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected Fragment shown() {
		// The fragment in the container is the screen currently shown.
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}
}
