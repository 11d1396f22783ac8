package com.galrotec.metalworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * Disclaimer text with a single OK button, which only closes the dialog.
 */
public final class DisclaimerDialogFragment extends android.support.v4.app.h {

	@Override
	public final Dialog c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		Dialog dialog = new AlertDialog.Builder(this.D)
			.setTitle(this.a(R.string.ALERT_TITLE_DISCLAIMER))
			.setMessage(this.a(R.string.ALERT_MSG_DISCLAIMER))
			.setPositiveButton(android.R.string.ok, new DisclaimerDismissListener(this))
		.create();
		return dialog;
	}

}
