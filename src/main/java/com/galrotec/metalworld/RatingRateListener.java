/*
 * Handles the OK button of the rating dialog by opening the app's store page through a market URI
 * built from its package name. The dialog is cancelled afterwards in every case.
 */
package com.galrotec.metalworld;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class RatingRateListener implements DialogInterface.OnClickListener {
	final RatingDialogFragment fragment;

	RatingRateListener(RatingDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + this.fragment.getActivity().getPackageName())
			);
			this.fragment.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// If no app handles market links, startActivity throws ActivityNotFoundException and a
			// short toast is shown instead.
			Toast.makeText(this.fragment.getActivity(), "Google Play not available", Toast.LENGTH_SHORT).show();
		}
		dialog.cancel();
		return;
	}

}
