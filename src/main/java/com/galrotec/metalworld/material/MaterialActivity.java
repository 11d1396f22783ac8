/*
 * Hosts the weight calculator's screens. Every screen after the first goes through showFragment
 * onto the back stack, so back walks them in reverse. Search and suggestion intents arrive through
 * onCreate or onNewIntent and are turned into a material list or a shape screen. The calculator's
 * buttons reach priceCalculator and addRequest by android:onClick and read the shared CalcSession.
 * addRequest copies that session into a MaterialEntry on the MaterialList cart. The action bar
 * shows a cart item while that list has entries, and an info item while a fragment has set
 * extraInfo.
 */
package com.galrotec.metalworld.material;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.calc.MaterialEntry;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.contact.mail.OrderCartActivity;
import com.galrotec.metalworld.provider.MaterialContract;

import java.util.HashMap;

/**
 * Hosts the weight calculator: material groups, a group's materials, the shapes, the calculators
 * and the price calculator, each in R.id.fragment_container on the back stack. Also takes the
 * search and the picked search suggestion.
 */
public class MaterialActivity extends AppCompatActivity {

	/**
	 * Item id of the info item, shown while extraInfo is set.
	 */
	private static final int MENU_INFO = Menu.FIRST;

	/**
	 * Extra info of the shown screen, set by its fragment and cleared when another one is shown.
	 */
	public String extraInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_material);

		// display Back button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The unit system setting: 0 metric, 1 imperial
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The preference is stored as a string, so it is parsed. A value other than an integer
		// text throws NumberFormatException here.
		CalcSession.getInstance().unitSetting = Integer.parseInt(prefs.getString("unit_system", "0"));

		// A restored activity already has its fragments.
		if (savedInstanceState != null) {
			// The framework restores the fragment stack, so the group list is not added a second
			// time and the intent is not handled again.
			return;
		}

		// The group list is added without the back stack, so it is the bottom screen. A search
		// started from outside then lands on top of it, and back returns to the groups.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MaterialGroupListFragment()).commit();
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent instead of the one that first started
		// the activity.
		setIntent(intent);
		handleIntent(intent);
	}

	/**
	 * A search shows the matching materials; a picked suggestion carries the description _id as
	 * its data and shows that material's shapes.
	 */
	private void handleIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			// Encoded, so the text stays one path segment.
			String uri = Uri.withAppendedPath(MaterialContract.materialSearchUri, Uri.encode(query)).toString();
			// MaterialListFragment2 gets the search URI and the query, the same pair of URI and
			// name that a group tap passes.
			showFragment(MaterialListFragment2.newInstance(uri, query));
		} else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			// The data string must be a decimal id; anything else throws NumberFormatException.
			showFragment(ShapeFragment.newInstance(Long.parseLong(intent.getDataString())));
		}
	}

	/**
	 * Replaces the shown fragment and puts the change on the back stack, so back returns to the
	 * previous screen.
	 */
	public void showFragment(Fragment f) {
		extraInfo = null;
		// commit is asynchronous, so the new fragment exists only after the main thread's next
		// pass.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
	}

	/**
	 * Entries may change on other screens, so the cart item's visibility is refreshed on each
	 * resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Causes onPrepareOptionsMenu to run again, which shows or hides the cart item.
		invalidateOptionsMenu();
	}

	@Override
	public void onBackPressed() {
		// Clears the info of the screen being left; a fragment that has info sets it again when it
		// is shown.
		extraInfo = null;
		super.onBackPressed();
	}

	/**
	 * android:onClick of the calculator's price button.
	 */
	public void priceCalculator(View view) {
		// Opens the price screen for the session's current unit system and shape image.
		showFragment(MaterialPriceFragment.newInstance(CalcSession.getInstance().unitSystem, CalcSession.getInstance().shapeImageId));
	}

	/**
	 * android:onClick of the calculator's request button: adds the calculation to the request
	 * list and opens it.
	 */
	public void addRequest(View view) {
		CalcSession session = CalcSession.getInstance();
		MaterialEntry entry = new MaterialEntry();
		// The amount input is stored as a Double array and only its first element counts; intValue
		// truncates, so 2.7 becomes a quantity of 2.
		entry.quantity = ((Double[]) session.inputValues.get(R.id.amount))[0].intValue();
		// Copies of the session maps, so later input on the calculator does not change an entry
		// already in the cart.
		entry.values = new HashMap(session.inputValues);
		entry.labels = new HashMap(session.labels);
		entry.isLength = new HashMap(session.isLength);
		entry.unitSystem = session.unitSystem;
		// the weight of one piece, in the unit of unitSystem
		entry.pieceWeight = session.pieceWeight;
		entry.shapeName = session.shapeName;
		entry.materialName = session.materialName;
		// Fixed order read by whoever uses dimensions: length, piece count, piece weight.
		entry.dimensions = new double[] { session.length, session.pieceCount, session.pieceWeight };
		MaterialList.getInstance().addEntry(entry);

		// The cart opens straight after adding, showing the new entry.
		startActivity(new Intent(this, OrderCartActivity.class));
	}

	/**
	 * The fragments add their own items; this adds the info item while extraInfo is set.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// onCreateOptionsMenu runs again after invalidateOptionsMenu, so the info item follows
		// changes to extraInfo.
		if (extraInfo != null) {
			menu.add(Menu.NONE, MENU_INFO, Menu.NONE, R.string.material_activity_info)
				.setIcon(android.R.drawable.ic_menu_info_details)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		// Returning true shows the menu even when neither this method nor a fragment added an
		// item.
		return true;
	}

	/**
	 * The cart item, in whichever fragment's menu it stands, shows only while the request list
	 * has entries.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// findItem returns null when the shown fragment did not inflate a menu with the cart item.
		MenuItem cart = menu.findItem(R.id.menu_cart);
		if (cart != null) {
			cart.setVisible(MaterialList.getInstance().hasEntries());
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow acts the same as the back button.
				onBackPressed();
				return true;
			case R.id.menu_cart:
				startActivity(new Intent(this, OrderCartActivity.class));
				return true;
			case R.id.menu_search:
				// Starts the search through the activity's search setup; its result comes back
				// through onNewIntent or onCreate.
				onSearchRequested();
				return true;
			case MENU_INFO:
				// The dialog shows the text the current fragment put in extraInfo; the item exists
				// only while it is set.
				new AlertDialog.Builder(this)
					.setMessage(extraInfo)
					.setPositiveButton(android.R.string.ok, null)
					.show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
