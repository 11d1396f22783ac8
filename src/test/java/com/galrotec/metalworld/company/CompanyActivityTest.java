/*
 * Drives the company profile screen under Robolectric on a display 1200 px wide. Each test reads
 * the HTML that the current pager page loaded into its WebView, checks that the thirteen page
 * indicators mark the current page, and moves on with synthetic swipe gestures. The activity and
 * pager are built fresh before every test. The looper idle in open() must run before pageHtml(),
 * or the fragment looked up by tag does not exist yet.
 */
package com.galrotec.metalworld.company;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrotec.metalworld.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 400dp at xxhdpi (3 px/dp): a display 1200 px wide
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-xxhdpi")
public class CompanyActivityTest {
	private CompanyActivity activity;
	private ViewGroup pager;

	@Before
	public void open() {
		// setup() takes the activity through create, start, resume and visible, so its views and
		// fragment manager are ready.
		activity = Robolectric.buildActivity(CompanyActivity.class).setup().get();
		pager = (ViewGroup) activity.findViewById(R.id.pager);
		// the pager makes its pages on its first layout
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showsFirstPageAndSwipesToSecond() {
		String html = pageHtml();
		assertTrue(html.contains(activity.getString(R.string.COMPANYPROFILE_1_1)));
		// header 106:320 of 1200 px: 106 * 1200 / 320 = 397.5, cut to 397 px
		assertTrue(html, html.contains("height='397px' width='1200px'"));
		// Indicators are numbered 1 to 13, while the pager's current item starts at 0, so item 0
		// must light indicator 1.
		assertSelected(1);
		// the colour bar sits 5 px below the header: 397 + 5
		assertEquals(402, ((RelativeLayout.LayoutParams) activity.findViewById(R.id.colorBar).getLayoutParams()).topMargin);

		swipe();
		assertTrue(pageHtml().contains(activity.getString(R.string.COMPANYPROFILE_2_6)));
		assertSelected(2);
	}

	@Test
	public void lastPageIsThirteenthAndAllPagesFindTheirAssets() throws Exception {
		List<String> assets = Arrays.asList(activity.getAssets().list(""));
		// Each pass checks the shown page's assets, then swipes. The final swipe starts on page
		// 13, so the selection staying at 13 shows that no fourteenth page exists.
		for (int page = 1; page <= 13; page++) {
			// The group captures the asset path between the asset URL prefix and the closing
			// single quote of the attribute. Each captured path must be among the files listed at
			// the assets root.
			Matcher m = Pattern.compile("file:///android_asset/([^']+)'").matcher(pageHtml());
			while (m.find()) {
				assertTrue("page " + page + ": " + m.group(1), assets.contains(m.group(1)));
			}
			assertSelected(page);
			swipe();
		}
		assertSelected(13);
	}

	@Test
	public void upFinishes() {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	/** The shown page's HTML: FragmentPagerAdapter tags each page's fragment with the pager id and position. */
	private String pageHtml() {
		// FragmentPagerAdapter builds this tag from the pager id and the current position. The
		// same string therefore finds the fragment of the page now shown.
		String tag = "android:switcher:" + R.id.pager + ":" + ((ViewPager) pager).getCurrentItem();
		// The fragment's root view is cast straight to WebView, so the page fragment's whole view
		// is the WebView.
		WebView web = (WebView) activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
		// Robolectric records the data of the last loadDataWithBaseURL call, so this is the HTML
		// the page handed to the WebView.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private void assertSelected(int page) {
		for (int i = 1; i <= 13; i++) {
			// The indicator views are found by resource name, viewPager1 to viewPager13. Their ids
			// need not be consecutive.
			int id = activity.getResources().getIdentifier("viewPager" + i, "id", activity.getPackageName());
			ImageView indicator = (ImageView) activity.findViewById(id);
			// Compares the resource id each indicator's drawable was created from. Exactly one
			// indicator may hold the selected drawable.
			assertEquals("indicator " + i, i == page ? R.drawable.paginationmiddle_selected : R.drawable.paginationmiddle_unselected,
					shadowOf(indicator.getDrawable()).getCreatedFromResId());
		}
	}

	/**
	 * Swipes 400 px to the left in 100 ms, a fling to the next page, then runs the display's frames,
	 * which Robolectric does not draw, until the page has scrolled into place.
	 */
	private void swipe() {
		long t = SystemClock.uptimeMillis();
		// The touch goes down at x 600, the middle of the 1200 px display.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
		for (int step = 1; step <= 4; step++) {
			// Four moves of 100 px each, 25 ms apart, reach x 500, 400, 300 and 200. That is 400
			// px in 100 ms, about 4000 px/s, fast enough to count as a fling.
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 25 * step, MotionEvent.ACTION_MOVE, 600 - 100 * step, 300, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 300, 0));
		// 60 frames of 16 ms advance the clock by 960 ms. computeScroll() moves the pager's
		// scroller each frame, because nothing is drawn to do it.
		for (int frame = 0; frame < 60; frame++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			pager.computeScroll();
		}
		// Runs the work still queued after the scroll ends, such as the page-change callback that
		// updates the indicators.
		ShadowLooper.idleMainLooper();
	}
}
