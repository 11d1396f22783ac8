/*
 * Handles the OK button of the disclaimer dialog by cancelling the dialog, which closes it and
 * does nothing else.
 */
package com.galrotec.metalworld;

import android.content.DialogInterface;

final class DisclaimerDismissListener implements DialogInterface.OnClickListener {
	final DisclaimerDialogFragment fragment;

	DisclaimerDismissListener(DisclaimerDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		return;
	}

}
