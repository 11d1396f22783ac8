/*
 * Shows one news or app-update entry in a WebView. onCreate reads "id" and "ref" from the starting
 * intent and looks up the numbered string resources for that pair. It wraps them in an HTML page
 * styled by the asset stylesheet and loads it, with NewsWebViewClient handling link taps. When the
 * intent has no extras, only the empty layout and action bar appear.
 */
package com.galrotec.metalworld.news;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galrotec.metalworld.R;

public class NewsDetail extends AppCompatActivity
{
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Get the Intent that started this activity and read its "id" and "ref" extras
		Bundle extras = this.getIntent().getExtras();
		if (extras != null)
		{
			int id = extras.getInt("id");
			// ref must be present: a missing "ref" gives null, and ref.equals then throws.
			String ref = extras.getString("ref");
			String date = "";
			boolean blackText = false;
			// headline is assigned in every branch below; text and date stay "" for an unknown
			// ref.
			String headline, text = "";

			// News entries have no date, so the subtitle div stays empty.
			if (ref.equals("galrotec_news"))
			{
				getSupportActionBar().setTitle(R.string.BIKARNEWS_TITLE);
				headline = getString(getResources().getIdentifier("NEWS_TITLE_" + id, "string", getPackageName()));
				blackText = (id == 1); // the first news entry uses the black text style
				text = getString(getResources().getIdentifier("NEWS_TEXT_" + id, "string", getPackageName()));
			} else if (ref.equals("app_news"))
			{
				blackText = true;
				getSupportActionBar().setTitle(R.string.APPUPDATES_TITLE);
				// For example, id 2 with ref "app_news" reads UPDATES_DATE_2, UPDATES_TITLE_2 and
				// UPDATES_TEXT_2.
				date = getString(getResources().getIdentifier("UPDATES_DATE_" + id, "string", getPackageName()));
				headline = getString(getResources().getIdentifier("UPDATES_TITLE_" + id, "string", getPackageName()));
				text = getString(getResources().getIdentifier("UPDATES_TEXT_" + id, "string", getPackageName()));
			} else
				headline = "";

			// The head fixes a 320 px viewport and links galrotec.css from assets, which supplies the
			// ids used by the divs below.
			final String headText = "<htm><head>" + "<meta name=\"viewport\" content=\"width=320, user-scalable=no\" />"
					+ "<link rel='stylesheet' type='text/css' href='file:///android_asset/galrotec.css' />" + "</head><body>";
			// The resource strings are inserted without escaping, so any markup they contain, such
			// as links, is rendered as HTML.
			String html = headText + "<div id='headline_news'><br>" + headline + "</div>" + "<div id='separator_news'><hr></div>"
					+ "<div id='subtitle_news'>" + date + "</div>";

			if (blackText)
				html += "<div id='smalltext_news_black'>" + text + "</div>";
			else
				html += "<div id='smalltext_news_blue'>" + text + "</div>";

			html += "</body></html>";

			WebView webView = (WebView) findViewById(R.id.webview);
			WebSettings webSettings = webView.getSettings();
			webSettings.setDefaultTextEncodingName("utf-8");
			webSettings.setDefaultFontSize(13);
			webView.setWebViewClient(new NewsWebViewClient(this, this));
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

			// make background transparent
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
			// The transparent background lets the activity layout show behind the page text.
			webView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * The Up button acts like Back and returns to whichever list started this activity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// App icon in action bar clicked; go back
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
