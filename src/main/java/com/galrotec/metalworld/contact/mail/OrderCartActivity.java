/*
 * Shows the request cart held by the MaterialList singleton as text and hands that text to
 * SendMailActivity when the user sends it. The list is read again on every resume, so after
 * SendMailActivity clears it the screen shows the empty text.
 */
package com.galrotec.metalworld.contact.mail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.MaterialList;

/**
 * Lists the requested materials and sends them as a request through SendMailActivity, which
 * empties the cart once a mail app has taken the request.
 */
public class OrderCartActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_cart);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.ORDERCART_TITLE);
	}

	/** Refreshed on each resume, so the list shows empty once the request has been sent. */
	@Override
	protected void onResume() {
		super.onResume();
		// An empty cart shows ORDERCART_EMPTY instead of the described entries.
		TextView cartText = (TextView) findViewById(R.id.cart_text);
		MaterialList materialList = MaterialList.getInstance();
		if (materialList.hasEntries()) {
			// describeAll turns every entry into one text; the same call builds the mail message
			// in send.
			cartText.setText(materialList.describeAll(this));
		}
		else {
			cartText.setText(R.string.ORDERCART_EMPTY);
		}
	}

	/** Opens the mail form with the requested materials as its message */
	public void send(View view) {
		Intent intent = new Intent(this, SendMailActivity.class);
		// The text is taken from the list at the moment of sending, not from the TextView, so it
		// matches the cart even if the view is stale.
		intent.putExtra(SendMailActivity.EXTRA_MESSAGE, MaterialList.getInstance().describeAll(this));
		// The presence of this extra is what SendMailActivity uses to clear the cart after a mail
		// app takes it.
		startActivity(intent);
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
