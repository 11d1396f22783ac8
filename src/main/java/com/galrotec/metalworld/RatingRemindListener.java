/*
 * Handles the remind button of the rating dialog. Setting the start counter to 0 means onDestroy
 * raises it to 1, so the next start of MainActivity shows the rating dialog again.
 */
package com.galrotec.metalworld;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class RatingRemindListener implements DialogInterface.OnClickListener {
	final RatingDialogFragment fragment;

	RatingRemindListener(RatingDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("start_counter", 0);
		editor.apply();
		return;
	}

}
