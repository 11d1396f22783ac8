/*
 * Shows SettingsFragment, through the platform FragmentManager, as the whole content of the
 * settings screen, with an up arrow that acts as back.
 */
package com.galrotec.metalworld;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Shows SettingsFragment, the app's preferences, as the whole content of the screen.
 */
public class SettingsActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shows the up arrow, which onOptionsItemSelected receives as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// A restored activity already holds the fragment.
		if (savedInstanceState == null) {
			// replace on android.R.id.content puts the fragment in place of any layout, so the
			// activity needs no layout of its own.
			getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new SettingsFragment())
				.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow acts the same as the back button.
				onBackPressed();
				return true;
			default:
				// Any other item goes to the default handling.
				return super.onOptionsItemSelected(item);
		}
	}
}
