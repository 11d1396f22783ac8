package com.galrotec.metalworld.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.contact.mail.OrderCartActivity;

/**
 * Hosts the news screens. Fragments are swapped into R.id.fragment_container, and the cart item is
 * visible only while the material list has entries.
 */
public class NewsActivity extends AppCompatActivity
{
	/**
	 * Shows the app update list in the fragment container. The unused View parameter gives the
	 * method the signature an android:onClick handler needs.
	 */
	public void app_news(View view)
	{
		AppNewsFragment newFragment = new AppNewsFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.replace(R.id.fragment_container, newFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Opens the jobs page in an external browser. Without a browser, ActivityNotFoundException is
	 * caught and a short toast is shown instead.
	 */
	public void galrotec_career(View view)
	{
		try
		{
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.steel-supplier.example/stellenangebote-jobs.html")));
		} catch (android.content.ActivityNotFoundException e)
		{
			Toast.makeText(this, "No Browser available", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same steps as app_news, but with the news list fragment.
	 */
	public void galrotec_news(View view)
	{
		GalrotecNewsFragment newFragment = new GalrotecNewsFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.replace(R.id.fragment_container, newFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void homepage_help(View view)
	{
		try
		{
			// open predefined web page
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(getString(R.string.URL_HOMEPAGE_HELP))));
		} catch (android.content.ActivityNotFoundException e)
		{
			// no browser available
			Toast.makeText(this, "No Browser available", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);

		// display Back button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Check that the activity is using the layout version with
		// the fragment_container FrameLayout
		if (findViewById(R.id.fragment_container) != null)
		{

			// However, if we're being restored from a previous state,
			// then we don't need to do anything and should return or else
			// we could end up with overlapping fragments.
			if (savedInstanceState != null) { return; }

			// Create the news menu fragment
			NewsMenuFragment firstFragment = new NewsMenuFragment();

			// Add the fragment and commit
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, firstFragment).commit();
		}

	}

	/**
	 * Cart visibility is read only when the menu is built, so later changes to the material list
	 * show only after the menu is rebuilt.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.common, menu);

		// if the order cart is not empty, then enable it on the action bar
		menu.findItem(R.id.menu_cart).setVisible(MaterialList.getInstance().hasEntries());

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Items handled here return true. Any other item defers to the superclass result.
		boolean result = true;
		switch (item.getItemId())
		{
		case android.R.id.home:
			// App icon in action bar clicked; go back
			onBackPressed();
			break;
		case R.id.menu_cart:
			// goto order cart activity
			startActivity(new Intent(this, OrderCartActivity.class));
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
