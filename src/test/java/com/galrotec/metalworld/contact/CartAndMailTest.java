/*
 * Follows an order request from the material calculator through the cart to the mail form, and
 * also tests the contact screen's mail and feedback actions. Each step checks the intent an
 * activity started instead of launching another app. The next activity is built from the intent
 * its predecessor recorded, so next() both checks the target class and carries the extras across.
 * MaterialList and CalcSession are singletons that the flow fills, and reset() clears them after
 * every test so no test sees another's cart or session.
 */
package com.galrotec.metalworld.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.calc.MaterialEntry;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.contact.mail.OrderCartActivity;
import com.galrotec.metalworld.contact.mail.SendMailActivity;
import com.galrotec.metalworld.material.MaterialActivity;
import com.galrotec.metalworld.material.ShapeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartAndMailTest {
	@After
	public void reset() {
		MaterialList.getInstance().entries.clear();
		CalcSession.setInstance(null);
	}

	private static Intent next(Activity from, Class<?> expected) {
		// Robolectric hands out each recorded intent once. Every started intent must be taken in
		// order, or a later call sees the wrong one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Clicks the button showing the given text. */
	private static void click(Activity activity, int text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text matches. With no match, get(0) throws and the test
		// fails.
		found.get(0).performClick();
		// Idles the looper so work posted by the click handler runs before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Reaches the mail form the way a user does, from the mail button of the contact screen.
	 */
	private static SendMailActivity contactMailForm() {
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		contact.findViewById(R.id.button_mail).performClick();
		return Robolectric.buildActivity(SendMailActivity.class, next(contact, SendMailActivity.class)).setup().get();
	}

	@Test
	public void requestGoesFromCalculatorThroughCartToMail() {
		MaterialActivity material = Robolectric.buildActivity(MaterialActivity.class).setup().get();
		// Shows the shape fragment for the material that the cart text below names as EN S-X235.
		material.showFragment(ShapeFragment.newInstance(11));
		ShadowLooper.idleMainLooper();
		Spinner shapes = (Spinner) material.findViewById(R.id.shapeSpinner);
		// Moves the spinner one position at a time until Round bar is selected. The looper idles
		// after each step so the selection listener runs.
		for (int i = 0; !"Round bar".equals(shapes.getSelectedItem()); i++) {
			shapes.setSelection(i);
			ShadowLooper.idleMainLooper();
		}
		material.findViewById(R.id.continueBtn).performClick();
		ShadowLooper.idleMainLooper();
		// A diameter of 20 mm and 3 pieces give the 7.4 kg total checked in the cart text.
		type(material, R.id.value1, "20");
		type(material, R.id.amount, "3");
		material.findViewById(R.id.button_request).performClick();

		ActivityController<OrderCartActivity> cart = Robolectric.buildActivity(OrderCartActivity.class,
			next(material, OrderCartActivity.class)).setup();
		String list = ((TextView) cart.get().findViewById(R.id.cart_text)).getText().toString();
		// 3 × π × 10² mm² × 1000 mm × 7.85e-6 kg/mm³ = 3 × 2.466 kg = 7.4 kg
		assertTrue(list, list.startsWith("Material: EN S-X235\nShape: Round bar\n") && list.contains("Total: 7.4kg"));
		click(cart.get(), R.string.ORDERCART_SEND);

		SendMailActivity form = Robolectric.buildActivity(SendMailActivity.class,
			next(cart.get(), SendMailActivity.class)).setup().get();
		// The cart's text is passed unchanged into the mail form's message field.
		assertEquals(list, ((TextView) form.findViewById(R.id.mail_message)).getText().toString());
		type(form, R.id.mail_name, "Jo Doe");
		type(form, R.id.mail_address, "jo@example.com");
		click(form, R.string.SENDMAIL_SEND);
		// The send click records the mail intent. The body must contain the cart list, and the
		// form must finish.
		Intent mail = shadowOf(form).getNextStartedActivity();
		assertEquals("mailto:info@example.com", mail.getDataString());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(list));
		assertTrue(form.isFinishing());

		// Pausing and resuming makes the cart read the list again. The list is now empty, so
		// sending from the cart cleared it.
		cart.pause().resume();
		assertEquals(cart.get().getString(R.string.ORDERCART_EMPTY),
			((TextView) cart.get().findViewById(R.id.cart_text)).getText().toString());
	}

	@Test
	public void contactMailSendsFormAndKeepsCart() {
		// With one entry in the cart, hasEntries() at the end shows that a plain contact mail
		// leaves the cart alone.
		MaterialList.getInstance().entries.add(new MaterialEntry());
		SendMailActivity form = contactMailForm();
		type(form, R.id.mail_name, "Jo Doe");
		type(form, R.id.mail_address, "jo@example.com");
		type(form, R.id.mail_message, "Hello");
		click(form, R.string.SENDMAIL_SEND);
		Intent mail = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:info@example.com", mail.getDataString());
		assertEquals(form.getString(R.string.SENDMAIL_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is the name line, the e-mail line, a blank line, then the typed message.
		assertEquals("Name: Jo Doe\nE-mail: jo@example.com\n\nHello", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(MaterialList.getInstance().hasEntries());
	}

	@Test
	public void emptyFieldIsPointedOutAndNothingSent() {
		SendMailActivity form = contactMailForm();
		type(form, R.id.mail_address, "jo@example.com");
		type(form, R.id.mail_message, "Hello");
		click(form, R.string.SENDMAIL_SEND);
		// Only the empty name field gets the required error. The filled address has none, and no
		// intent is started.
		assertEquals(form.getString(R.string.SENDMAIL_REQUIRED), ((EditText) form.findViewById(R.id.mail_name)).getError());
		assertNull(((EditText) form.findViewById(R.id.mail_address)).getError());
		assertNull(shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());
	}

	@Test
	public void noMailAppToastsAndKeepsCart() {
		MaterialList.getInstance().entries.add(new MaterialEntry());
		// Builds the form directly with the message extra the cart would send, skipping the cart.
		Intent fromCart = new Intent().putExtra(SendMailActivity.EXTRA_MESSAGE, "1 bar");
		SendMailActivity form = Robolectric.buildActivity(SendMailActivity.class, fromCart).setup().get();
		// With activity checking on, starting an intent that no app handles fails, as it would on
		// a device without a mail app.
		shadowOf(form.getApplication()).checkActivities(true);
		type(form, R.id.mail_name, "Jo Doe");
		type(form, R.id.mail_address, "jo@example.com");
		click(form, R.string.SENDMAIL_SEND);
		assertEquals(form.getString(R.string.mail_not_possible), ShadowToast.getTextOfLatestToast());
		assertTrue(MaterialList.getInstance().hasEntries());
		// The failed send neither clears the cart nor closes the form.
		assertFalse(form.isFinishing());
	}

	@Test
	public void feedbackRatesAndMails() {
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		contact.findViewById(R.id.button_feedback).performClick();
		ShadowLooper.idleMainLooper();
		// The feedback view opens inside the contact activity and changes its title.
		assertEquals(contact.getString(R.string.FEEDBACK_TITLE), contact.getSupportActionBar().getTitle());
		contact.findViewById(R.id.feedback_rate).performClick();
		// The rate button opens the store page for this app's package.
		assertEquals("market://details?id=com.galrotec.metalworld", shadowOf(contact).getNextStartedActivity().getDataString());
		contact.findViewById(R.id.feedback_mail).performClick();
		Intent mail = shadowOf(contact).getNextStartedActivity();
		assertEquals("mailto:info@example.com", mail.getDataString());

		// With activity checking on, the same two buttons can no longer start their intents, so
		// each shows its toast instead.
		shadowOf(contact.getApplication()).checkActivities(true);
		contact.findViewById(R.id.feedback_rate).performClick();
		assertEquals("Google Play not available", ShadowToast.getTextOfLatestToast());
		contact.findViewById(R.id.feedback_mail).performClick();
		assertEquals(contact.getString(R.string.mail_not_possible), ShadowToast.getTextOfLatestToast());
	}
}
