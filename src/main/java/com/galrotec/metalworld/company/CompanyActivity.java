/*
 * Hosts the company profile pager. onCreate sets the up arrow and title and attaches a
 * CompanyPagerAdapter to the pager. It then uses the screen width to compute the header size that
 * the adapter writes into each page's HTML, and the matching offset for the color bar. The up
 * arrow is handled as a back press.
 */
package com.galrotec.metalworld.company;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrotec.metalworld.R;

public class CompanyActivity extends AppCompatActivity{

	/**
	 * Pixel size of each page's header box, read by CompanyPagerAdapter.getItem; both stay 0 until
	 * onCreate assigns them.
	 */
	int imageHeight;
	int imageWidth;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.TAB_TITLE_COMPANY);

		CompanyPagerAdapter pagerAdapter = new CompanyPagerAdapter(this, getSupportFragmentManager());
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		ImageView colorBar = (ImageView) findViewById(R.id.colorBar);
		RelativeLayout.LayoutParams colorBarParams = (RelativeLayout.LayoutParams) colorBar
				.getLayoutParams();

		// header image keeps a 320:106 aspect ratio; the color bar sits just below it
		imageHeight = 106 * metrics.widthPixels / 320;
		imageWidth = metrics.widthPixels;
		// Same height formula plus a 5-pixel gap; with integer division a 1080-pixel width gives
		// 357, so the margin is 362.
		colorBarParams.topMargin = ((106 * metrics.widthPixels / 320) + 5);
		colorBar.setLayoutParams(colorBarParams);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
