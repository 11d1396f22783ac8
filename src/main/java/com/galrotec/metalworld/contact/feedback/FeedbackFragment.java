/*
 * Inflates the feedback menu and routes both of its rows to onClick. The rate row opens the app's
 * store page through a market link. The mail row opens a mail app addressed to the work e-mail
 * string with the feedback subject. When no app can take an intent, each row shows its own toast
 * instead.
 */
package com.galrotec.metalworld.contact.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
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
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_feedback, container, false);
		// Both rows share one listener; onClick tells them apart by view id.
		view.findViewById(R.id.feedback_rate).setOnClickListener(this);
		view.findViewById(R.id.feedback_mail).setOnClickListener(this);
		return view;
	}

	/**
	 * Sets the title once the activity is created.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.FEEDBACK_TITLE);
		// The title is set before super.onActivityCreated, and the cast requires the host to be an
		// AppCompatActivity with an action bar.
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.feedback_rate:
				try {
					// The same store link as the rating prompt's.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
				} catch (ActivityNotFoundException e) {
					// No app handles market: links, for example on a device without the store.
					Toast.makeText(getActivity(), "Google Play not available", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.feedback_mail:
				try {
					// ACTION_SENDTO with a mailto: URI lets only mail apps answer; the recipient
					// comes from ADDRESSBOOK_EMAILWORK.
					Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.ADDRESSBOOK_EMAILWORK)));
					mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.FEEDBACK_SUBJECT));
					startActivity(mailIntent);
				} catch (ActivityNotFoundException e) {
					// No mail app is installed to take the intent.
					Toast.makeText(getActivity(), R.string.mail_not_possible, Toast.LENGTH_LONG).show();
				}
				break;
		}
	}
}
