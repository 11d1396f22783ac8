/*
 * Hosts the contact screen: onCreate puts a menu fragment into the fragment_container slot, and
 * the methods that take a View act on taps. Some of those methods build intents from string
 * resources to dial, open a map, prefill a new contact or start the mail activity. The others
 * replace the container's fragment with the feedback or contact-detail fragment and push each swap
 * onto the back stack. The action bar's up arrow goes through onBackPressed, and the cart item's
 * visibility follows the MaterialList singleton when the menu is built.
 */
package com.galrotec.metalworld.contact;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.contact.feedback.FeedbackFragment;
import com.galrotec.metalworld.contact.mail.OrderCartActivity;
import com.galrotec.metalworld.contact.mail.SendMailActivity;

/** View of the Contact tab */

public class ContactActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_contact);

		// Needs a theme that supplies an action bar; otherwise getSupportActionBar returns null
		// and this call fails.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// The menu fragment is only added when the inflated layout actually contains the container
		// view.
		if (findViewById(R.id.fragment_container) != null) {
			
			// Nothing to add when this is being restored from a previous state
			if (savedInstanceState != null) {
				// On restore the fragment manager re-creates the fragments it held, so adding
				// another menu fragment here would stack a duplicate over the restored one.
				return;
			}

			// Create a new Fragment to be placed in the activity layout
			ContactMenuFragment contactMenuFragment = new ContactMenuFragment();
			
			//Add the fragment to the 'fragment_container'
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, contactMenuFragment)
				.commit();
		}
	}
	
	/** Dial a phone number */
	public void call(View v){
		try {
		// fromParts builds the tel URI from the resource number, and ACTION_DIAL only opens the
		// dialer prefilled with it, so no call is placed without the user.
		Uri number = Uri.fromParts("tel", this.getString(R.string.ADDRESSBOOK_PHONEWORK), null);
		startActivity(new Intent(Intent.ACTION_DIAL, number));
		} catch (ActivityNotFoundException e) {
			   // Reached when no installed app handles ACTION_DIAL.
			   Toast.makeText(this, R.string.dial_not_possible, Toast.LENGTH_LONG).show();
		}
	}
	
	/** Display our location on a map */
	public void map(View v){    
	    Intent geoIntent = new Intent(Intent.ACTION_VIEW);
	    // The geo URI centres the map on the latitude,longitude pair, asks for zoom level 15 and
	    // passes the company name as the search query.
	    geoIntent.setData(Uri.parse("geo:" + this.getString(R.string.LATITUDE) + "," + this.getString(R.string.LONGITUDE) + "?z=15&q="+this.getString(R.string.ADDRESSBOOK_COMPANY)));
	    try {
	    startActivity(geoIntent);
	    } catch (ActivityNotFoundException e) {
	    	Toast.makeText(this, "Sorry, Maps cannot be found!", Toast.LENGTH_LONG).show();
	    }
	}
	
	/** Save our address to the phone book */
	public void save(View v){    
	    String firstname = getString(R.string.ADDRESSBOOK_FIRSTNAME);
	    String lastname = getString(R.string.ADDRESSBOOK_LASTNAME);
	    String company = getString(R.string.ADDRESSBOOK_COMPANY);
	    String tel = getString(R.string.ADDRESSBOOK_PHONEWORK);
	    String fax = getString(R.string.ADDRESSBOOK_FAXWORK);
	    String mail = getString(R.string.ADDRESSBOOK_EMAILWORK);
	    String homepage = getString(R.string.ADDRESSBOOK_HOMEPAGEWORK);
	    String street = getString(R.string.ADDRESSBOOK_STREET);
	    String city = getString(R.string.ADDRESSBOOK_CITY);
	    String state = getString(R.string.ADDRESSBOOK_STATE);
	    String country = getString(R.string.ADDRESSBOOK_COUNTRY);
	    String zip = getString(R.string.ADDRESSBOOK_ZIPCODE);
	     
	    Intent addIntent = new Intent(Intent.ACTION_INSERT);
	    // ACTION_INSERT with the raw-contact type opens the contacts app's editor prefilled from
	    // these extras; the user still confirms the save.
	    addIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
	    addIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);
	    addIntent.putExtra(ContactsContract.Intents.Insert.PHONE, tel);
	    addIntent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
	    addIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, fax);
	    addIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
	    addIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, mail);
	    addIntent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
	    // trim drops the joining space when one part is empty, e.g. first name "" and last name
	    // "B" gives "B", not " B".
	    addIntent.putExtra(ContactsContract.Intents.Insert.NAME, (firstname+" "+lastname).trim());
	    // Postal text is three lines: street, then "city, state zip", then country.
	    addIntent.putExtra(ContactsContract.Intents.Insert.POSTAL, street+"\n"+city+", "+state+" "+zip+"\n"+country);
	    addIntent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
	    addIntent.putExtra(ContactsContract.Intents.Insert.NOTES, homepage);
	    startActivity(addIntent);
	}
    
    /** Compose an e-mail */
    public void mail(View view) {
        startActivity(new Intent(this, SendMailActivity.class));
    }
	
	/** Shows the feedback menu */
	public void feedback(View view) {	
		//Instantiate a new fragment.
		FeedbackFragment feedbackFragment = new FeedbackFragment();
				
		//Put the fragment into the 'fragment_container'.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Replace removes the menu fragment, and addToBackStack lets Back or the up arrow pop back
		// to it.
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.replace(R.id.fragment_container, feedbackFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	/** Shows the contact details */
	public void contact(View view) {	
		//Instantiate a new fragment.
		ContactDetailFragment contactFragment = new ContactDetailFragment();
				
		//Put the fragment into the 'fragment_container'.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Same sequence as in feedback, but with the contact-detail fragment.
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.replace(R.id.fragment_container, contactFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	/** Inflate order cart button */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.common, menu);
	    
	    // Make order cart button visible if material entries exist
	    MaterialList materialList = MaterialList.getInstance();	    
	    // Checked only when the menu is created; later changes to the list show only after the
	    // menu is rebuilt.
	    if(materialList.hasEntries()) {
	    	menu.findItem(R.id.menu_cart).setVisible(true);
	    }
	    else {
	    	menu.findItem(R.id.menu_cart).setVisible(false);
	    }
	    
	    // Returning true lets the menu be displayed.
	    return true;
	}
    
    /** Menu item handler */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        	case R.id.menu_cart:
        		startActivity(new Intent(this, OrderCartActivity.class));
        		return true;
        	case android.R.id.home:
        		// onBackPressed first pops the fragment back stack, so from feedback or details it
        		// returns to the menu; with an empty stack it finishes the activity.
        		onBackPressed();
        		return true;
        	default:
        		// Unhandled items fall through to the framework's default handling.
        		return super.onOptionsItemSelected(item);
        }
    }
}
