/*
 * Handles the yes button of the prompt shown on back press while the cart has entries. It starts
 * OrderCartActivity from the given MainActivity without finishing it.
 */
package com.galrotec.metalworld;

import android.content.DialogInterface;
import android.content.Intent;

import com.galrotec.metalworld.contact.mail.OrderCartActivity;

final class OpenCartDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	OpenCartDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.activity, OrderCartActivity.class);
		this.activity.startActivity(intent);
		return;
	}

}
