/*
 * Handles the yes button of the prompt that MainActivity shows on resume while the cart has
 * entries. It starts OrderCartActivity from that activity.
 */
package com.galrotec.metalworld;

import android.content.DialogInterface;
import android.content.Intent;

import com.galrotec.metalworld.contact.mail.OrderCartActivity;

final class OpenCartListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	OpenCartListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.activity, OrderCartActivity.class);
		this.activity.startActivity(intent);
		return;
	}

}
