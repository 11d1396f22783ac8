/*
 * Handles the notice dialog's negative button: it stores valueRemindCalc as false in the given
 * preferences, which MaterialPriceFragment checks before showing the notice, then closes the
 * dialog.
 */
package com.galrotec.metalworld.material;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RemindOffClickListener implements DialogInterface.OnClickListener {
	
    final SharedPreferences preferences;
    final MaterialPriceFragment fragment;
    
	RemindOffClickListener(MaterialPriceFragment fragment, SharedPreferences settings) {
		this.fragment=fragment;
		preferences=settings;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {    	
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putBoolean("valueRemindCalc", false);
		preferencesEditor.apply();
		dialog.cancel();
	}
	
}
