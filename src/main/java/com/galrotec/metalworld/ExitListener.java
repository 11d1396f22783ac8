/*
 * Handles a dialog button by finishing the MainActivity it was built with, which closes that
 * screen.
 */
package com.galrotec.metalworld;

import android.content.DialogInterface;

final class ExitListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
		return;
	}

}
