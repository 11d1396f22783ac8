/*
 * Shows the disclaimer as an alert dialog with a title, a message and one OK button. A click on
 * that button is handled by DisclaimerDismissListener, which closes the dialog.
 */
package com.galrotec.metalworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public final class DisclaimerDialogFragment extends android.support.v4.app.DialogFragment {

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		return new AlertDialog.Builder(getActivity())
			.setTitle(this.getText(R.string.ALERT_TITLE_DISCLAIMER))
			.setMessage(this.getText(R.string.ALERT_MSG_DISCLAIMER))
			.setPositiveButton(android.R.string.ok, new DisclaimerDismissListener(this))
		.create();
	}

}
