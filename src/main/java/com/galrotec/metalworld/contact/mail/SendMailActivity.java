/*
 * Collects a name, an e-mail address and a message, formats them with SENDMAIL_TEXT and hands the
 * result to a mail app addressed to ADDRESSBOOK_EMAILWORK. The message is prefilled from
 * EXTRA_MESSAGE when the cart opened the form. Once a mail app takes a mail that came from the
 * cart, the cart's entries are cleared and the form closes.
 */
package com.galrotec.metalworld.contact.mail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.MaterialList;

/**
 * Mail form: the sender's name, e-mail address and message, composed into an e-mail to the
 * company address. A message handed in under EXTRA_MESSAGE is a request from the cart.
 */
public class SendMailActivity extends AppCompatActivity {

	/** The message to prefill; only the cart hands one in. */
	public static final String EXTRA_MESSAGE = "com.galrotec.metalworld.contact.mail.MESSAGE";

	private EditText nameText;
	private EditText addressText;
	private EditText messageText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_mail);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.SENDMAIL_TITLE);

		nameText = (EditText) findViewById(R.id.mail_name);
		addressText = (EditText) findViewById(R.id.mail_address);
		messageText = (EditText) findViewById(R.id.mail_message);

		String message = getIntent().getStringExtra(EXTRA_MESSAGE);
		if (message != null) {
			// The field stays editable, so the user may change the cart text before sending.
			messageText.setText(message);
		}
	}

	/** Hands the e-mail to a mail app; every field must be filled in. */
	public void send(View view) {
		// isFilled runs before each && rather than after, so all three fields are checked and
		// every empty one gets its error at once, not just the first.
		boolean complete = isFilled(nameText);
		complete = isFilled(addressText) && complete;
		complete = isFilled(messageText) && complete;
		if (!complete) {
			return;
		}

		// Name and address are trimmed; the message keeps its own line breaks and spacing.
		String text = getString(R.string.SENDMAIL_TEXT, nameText.getText().toString().trim(),
				addressText.getText().toString().trim(), messageText.getText().toString());
		// ACTION_SENDTO with a mailto: URI lets only mail apps answer.
		Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.ADDRESSBOOK_EMAILWORK)));
		mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.SENDMAIL_SUBJECT));
		mailIntent.putExtra(Intent.EXTRA_TEXT, text);
		try {
			startActivity(mailIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.mail_not_possible, Toast.LENGTH_LONG).show();
			// On failure the form stays open and the cart is kept, so nothing is lost.
			return;
		}
		// The cart's request is in the mail app's hands now.
		if (getIntent().hasExtra(EXTRA_MESSAGE)) {
			// Only a form opened from the cart clears it; a plain contact mail leaves any entries
			// alone.
			MaterialList.getInstance().entries.clear();
		}
		// The form closes only after a mail app took the intent.
		finish();
	}

	/** Points out an empty field. */
	private boolean isFilled(EditText field) {
		if (field.getText().toString().trim().length() == 0) {
			// A field holding only spaces counts as empty and shows the required-field error.
			field.setError(getString(R.string.SENDMAIL_REQUIRED));
			return false;
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow acts the same as the back button.
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
