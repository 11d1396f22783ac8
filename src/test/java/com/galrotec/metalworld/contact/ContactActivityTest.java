/*
 * Checks the contact screen's buttons. Each button is clicked and the intent it recorded is
 * checked for its action, data and extras. With activity checking on, the test also checks the
 * toasts shown when no app can dial or show a map. The last test opens the contact details view
 * and reads the HTML its WebView received.
 */
package com.galrotec.metalworld.contact;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Intents.Insert;
import android.webkit.WebView;

import com.galrotec.metalworld.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
	private ContactActivity activity;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
	}

	@Test
	public void callMapAndSaveStartTheirIntents() {
		// click() returns the intent the button recorded, so each intent below is checked straight
		// after its own click.
		Intent dial = click(R.id.button_call);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel", dial.getData().getScheme());
		// The scheme-specific part keeps the number exactly as shown, spaces included.
		assertEquals("+49 000 000000", dial.getData().getSchemeSpecificPart());

		Intent map = click(R.id.button_map);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// A geo URI with coordinates, zoom 15 and the company name as query, compared here as an
		// unencoded string.
		assertEquals("geo:52.000000,10.000000?z=15&q=Sample Metals GmbH", map.getDataString());

		Intent save = click(R.id.button_save);
		assertEquals(Intent.ACTION_INSERT, save.getAction());
		// The raw contacts type sends the insert to the contact editor as a new contact.
		assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, save.getType());
		Bundle extras = save.getExtras();
		// first and last name are empty, the state too
		assertEquals("", extras.getString(Insert.NAME));
		assertEquals("Sample Metals GmbH", extras.getString(Insert.COMPANY));
		assertEquals("+49 000 000000", extras.getString(Insert.PHONE));
		assertEquals("+49 000 000001", extras.getString(Insert.SECONDARY_PHONE));
		assertEquals("info@example.com", extras.getString(Insert.EMAIL));
		// The two spaces after the comma mark where the empty state sits between town and
		// postcode.
		assertEquals("Example Street 1\nSampletown,  00000\nGermany", extras.getString(Insert.POSTAL));
		// The website has no field of its own here and travels in the notes.
		assertEquals("https://www.example.com", extras.getString(Insert.NOTES));
	}

	@Test
	public void callAndMapWithoutAppsToast() {
		// Turned on for the application, so the activity's own starts are checked as well.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.button_call).performClick();
		assertEquals(activity.getString(R.string.dial_not_possible), ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.button_map).performClick();
		assertEquals("Sorry, Maps cannot be found!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactDetailsListOfficesAndVersion() {
		activity.findViewById(R.id.button_contact_details).performClick();
		ShadowLooper.idleMainLooper();
		WebView web = (WebView) activity.findViewById(R.id.webview);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		for (String office : new String[] {"Head office", "Branch North", "Branch East", "Branch South", "Branch West",
				"Branch Centre", "Branch Alps", "Latin America", "France", "China", "USA"}) {
			// Each office must appear as the paragraph inside its own headline div.
			assertTrue(office, html.contains("<div id='headline_contact'><p>" + office + "</p></div>"));
		}
		// versionName from the manifest
		assertTrue(html.contains("App version 1.0 <br />"));
	}

	private Intent click(int button) {
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}
}
