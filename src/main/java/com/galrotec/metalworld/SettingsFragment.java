/*
 * Builds the settings screen from the same settings resource whose defaults MainActivity writes on
 * start.
 */
package com.galrotec.metalworld;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public final class SettingsFragment extends PreferenceFragment {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addPreferencesFromResource(R.xml.settings);
		return;
	}

}
