/*
 * Runs the main menu: its buttons start the other screens, and the options menu opens the cart or
 * the settings. The shared MaterialList singleton decides whether the cart item shows and whether
 * resuming or pressing back first offers the cart. A start counter and last version code in the
 * default shared preferences are reset in onCreate when the version rises and raised in onDestroy,
 * so the rating dialog appears on the second start.
 */
package com.galrotec.metalworld;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.company.CompanyActivity;
import com.galrotec.metalworld.contact.ContactActivity;
import com.galrotec.metalworld.contact.mail.OrderCartActivity;
import com.galrotec.metalworld.material.MaterialActivity;
import com.galrotec.metalworld.news.NewsActivity;

/**
 * Main menu screen. Each public method that takes a View starts its matching screen, except
 * disclaimer, which shows the disclaimer dialog.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Kept from onCreateOptionsMenu so that onResume can update the cart item; it is null until
	 * the menu exists.
	 */
	private Menu optionsMenu;

	public void companyActivity(View view) {
		this.startActivity(new Intent(this, CompanyActivity.class));
	}

	public void contactActivity(View view) {
		this.startActivity(new Intent(this, ContactActivity.class));
	}

	public void disclaimer(View view) {
		new DisclaimerDialogFragment().show(getSupportFragmentManager(), "dialog");
	}

	public void newsActivity(View view) {
		this.startActivity(new Intent(this, NewsActivity.class));
	}

	@Override
	public void onBackPressed() {
		// With cart entries, yes opens the cart and keeps this screen, while no finishes it
		// through ExitListener.
		if (MaterialList.getInstance().hasEntries()) {
			new AlertDialog.Builder(this)
				.setTitle(R.string.ALERT_HAS_REQUESTS_TITLE)
				.setMessage(R.string.ALERT_HAS_REQUESTS_MSG)
				.setPositiveButton(android.R.string.yes, new OpenCartDialogListener(this))
				.setNegativeButton(android.R.string.no, new ExitListener(this))
			.show();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		ActionBar actionBar = this.getSupportActionBar();
		assert actionBar != null;
		// With false, the defaults from settings are written only if this has never been done, so
		// the user's changes are kept.
		PreferenceManager.setDefaultValues(this, R.xml.settings, false);
		try {
			// Looks up this app's own package to get its version code. If that lookup fails, the
			// counter logic is skipped and nothing is saved.
			int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			int counter = prefs.getInt("start_counter", 0);
			int lastVersion = prefs.getInt("last_version", 0);
			SharedPreferences.Editor editor = prefs.edit();
			// Example: the first start of a new version resets the counter to 0 and onDestroy
			// raises it to 1. The next start shows the dialog and saves 2, so later starts never
			// match 1 unless RatingRemindListener resets it.
			if (versionCode > lastVersion) {
				editor.putInt("last_version", versionCode);
				editor.putInt("start_counter", 0);
			}
			else if (counter == 1) {
				// Ask for a rating once, on the second start of the same version.
				new RatingDialogFragment().show(getSupportFragmentManager(), "dialog");
				++counter;
				editor.putInt("start_counter", counter);
			}
			editor.apply();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.activity_main, menu);
		this.optionsMenu = menu;
		menu.findItem(R.id.menu_cart).setVisible(MaterialList.getInstance().hasEntries());
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A rotation or other configuration change is no finished start.
		if (isChangingConfigurations()) return;
		// Each destroy that is not a configuration change counts as one completed start, the value
		// that onCreate compares with 1.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		int counter = prefs.getInt("start_counter", 0);
		++counter;
		editor.putInt("start_counter", counter);
		editor.apply();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
			case R.id.menu_cart: {
				this.startActivity(new Intent(this, OrderCartActivity.class));
				result = true;
				break;
			}
			case R.id.menu_settings: {
				this.startActivity(new Intent(this, SettingsActivity.class));
				result = true;
				break;
			}
			default: {
				// Items other than the cart and the settings go to the default handling, and its
				// result is returned.
				result = super.onOptionsItemSelected(item);
				break;
			}
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so the cart offer shows
		// each time while entries exist.
		if (MaterialList.getInstance().hasEntries()) {
			new AlertDialog.Builder(this)
				.setTitle(R.string.ALERT_HAS_REQUESTS_TITLE)
				.setMessage(R.string.ALERT_HAS_REQUESTS_MSG)
				.setPositiveButton(android.R.string.yes, new OpenCartListener(this))
				.setNegativeButton(android.R.string.no, null)
			.show();
		}
		// Before the first onCreateOptionsMenu call there is no menu to update.
		if (this.optionsMenu != null) {
			this.optionsMenu.findItem(R.id.menu_cart).setVisible(MaterialList.getInstance().hasEntries());
		}
	}

	public void weightActivity(View view) {
		this.startActivity(new Intent(this, MaterialActivity.class));
	}
}
