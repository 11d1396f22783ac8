/*
 * Handles the cancel button of the rating dialog by only cancelling it. The start counter stays
 * above 1, so the dialog does not return.
 */
package com.galrotec.metalworld;

import android.content.DialogInterface;

final class RatingCancelListener implements DialogInterface.OnClickListener {
	final RatingDialogFragment fragment;

	RatingCancelListener(RatingDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		return;
	}

}
