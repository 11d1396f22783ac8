package com.galrotec.metalworld.contact.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.o;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galrotec.metalworld.R;

/**
 * Feedback menu of the contact screen: rate the app in the store, or send feedback by mail.
 */
public final class FeedbackFragment extends Fragment implements View.OnClickListener {

	@Override
	public final View a(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_feedback, container, false);
		view.findViewById(R.id.feedback_rate).setOnClickListener(this);
		view.findViewById(R.id.feedback_mail).setOnClickListener(this);
		return view;
	}

	/**
	 * Sets the title once the activity is created.
	 */
	@Override
	public final void d(Bundle savedInstanceState) {
		((o)D).c().a().a(R.string.FEEDBACK_TITLE);
		super.d(savedInstanceState);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.feedback_rate:
				try {
					// The same store link as the rating prompt's.
					a(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + D.getPackageName())));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(D, "Google Play not available", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.feedback_mail:
				try {
					Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + b(R.string.ADDRESSBOOK_EMAILWORK)));
					mailIntent.putExtra(Intent.EXTRA_SUBJECT, b(R.string.FEEDBACK_SUBJECT));
					a(mailIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(D, R.string.mail_not_possible, Toast.LENGTH_LONG).show();
				}
				break;
		}
	}
}
