/*
 * Asks the user to rate the app with three buttons. OK opens the store page, the neutral remind
 * button resets the start counter, and cancel only closes the dialog.
 */
package com.galrotec.metalworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public final class RatingDialogFragment extends android.support.v4.app.DialogFragment {

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		return new AlertDialog.Builder(getActivity())
			.setTitle(R.string.ALERT_TITLE_RATING)
			.setMessage(R.string.ALERT_MSG_RATING)
			.setPositiveButton(android.R.string.ok, new RatingRateListener(this))
			.setNeutralButton(R.string.BUTTON_TITLE_REMIND, new RatingRemindListener(this))
			.setNegativeButton(android.R.string.cancel, new RatingCancelListener(this))
			.create();
	}

}
