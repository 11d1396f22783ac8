/*
 * Robolectric tests of the news screen. They cover the app-version and company news lists, the
 * detail pages a tap opens, and the career and help buttons that start a browser or show a toast.
 * They also cover the data-sheet link on the company detail page, which copies an asset into the
 * external cache and opens a viewer. Robolectric only records started activities, so each detail
 * page is built from the intent the list tap recorded. The PDF tests vary the copy, storage and
 * viewer outcomes.
 */
package com.galrotec.metalworld.news;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.AppFiles;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	private NewsActivity activity;

	@Before
	public void open() {
		// External storage starts mounted so the PDF copy can reach the external cache;
		// pdfLinkWithoutExternalStorage unmounts it later.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
	}

	@Test
	public void appUpdatesListNewestFirstAndOpenTheTappedEntry() {
		// Version rows come newest first, each with its date in the second line.
		ListView list = openList(R.id.button_app_news);
		assertRow(list, 0, "Version 1.0", "01.06.2024");
		assertRow(list, 1, "Version 0.9", "01.03.2024");

		String html = detailHtml(tap(list, 1));
		assertTrue(html.contains("Version 0.9") && html.contains("01.03.2024"));
		// App-version text sits in the black small-text block.
		assertTrue(html.contains("<div id='smalltext_news_black'>First release with the weight calculator.</div>"));
	}

	@Test
	public void companyNewsListNewestFirstAndOpenTheTappedEntry() {
		ListView list = openList(R.id.button_galrotec_news);
		// Company rows are checked by title only, so no date is passed.
		assertRow(list, 0, "New data sheet", null);
		assertRow(list, 1, "New branch opened", null);

		String html = detailHtml(tap(list, 0));
		assertTrue(html.contains("New data sheet"));
		// Company news text sits in the blue small-text block.
		assertTrue(html.contains("<div id='smalltext_news_blue'>Our material data sheet is now available"));
	}

	@Test
	public void careerAndHelpOpenTheBrowserOrToast() {
		activity.findViewById(R.id.button_career).performClick();
		assertBrowser("http://www.steel-supplier.example/stellenangebote-jobs.html");
		activity.findViewById(R.id.button_help).performClick();
		assertBrowser("https://www.example.com/help");

		// With activity checking on, a started intent that no activity resolves throws, so the
		// help button falls back to its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.button_help).performClick();
		assertEquals("No Browser available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pdfLinkCopiesTheAssetAndOpensAViewer() throws Exception {
		NewsDetail detail = Robolectric.buildActivity(NewsDetail.class, newsIntent()).setup().get();
		// The cache copy keeps the asset's name, and it must not exist before the tap.
		File cached = new File(detail.getExternalCacheDir(), "daten_en.pdf");
		assertFalse(cached.exists());

		// A true return means the page's client handled the link itself instead of letting the
		// WebView load it.
		assertTrue(clickPdfLink(detail));
		Intent viewer = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		assertEquals(Uri.fromFile(cached), viewer.getData());
		try (InputStream asset = detail.getAssets().open("daten_en.pdf")) {
			// The cached file must be byte-for-byte the asset.
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(cached.toPath()));
		}
	}

	/** Copying stops partway, as when the storage fills up. */
	@Implements(AppFiles.class)
	public static class ShadowFullStorage {
		@Implementation
		protected static void copyStream(InputStream input, OutputStream output) throws IOException {
			output.write(new byte[100]);
			throw new IOException("No space left on device");
		}
	}

	@Test
	@Config(shadows = ShadowFullStorage.class, instrumentedPackages = "com.galrotec.metalworld.calc")
	public void pdfLinkWhoseCopyFailsLeavesNoPartOfTheDocument() {
		NewsDetail detail = Robolectric.buildActivity(NewsDetail.class, newsIntent()).setup().get();
		assertTrue(clickPdfLink(detail));
		assertNull(shadowOf(detail).getNextStartedActivity());
		// After the failed copy no viewer starts and the partial file is gone.
		assertFalse(new File(detail.getExternalCacheDir(), "daten_en.pdf").exists());
	}

	@Test
	public void pdfLinkWithoutViewerToasts() {
		NewsDetail detail = Robolectric.buildActivity(NewsDetail.class, newsIntent()).setup().get();
		// With activity checking on, no viewer resolves for the PDF intent, so the toast appears.
		shadowOf((Application) detail.getApplicationContext()).checkActivities(true);
		clickPdfLink(detail);
		assertEquals("No Application Available to View PDF", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pdfLinkWithoutExternalStorage() {
		NewsDetail detail = Robolectric.buildActivity(NewsDetail.class, newsIntent()).setup().get();
		// Storage is unmounted after the detail page is built. The link is still consumed but
		// nothing starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertTrue(clickPdfLink(detail));
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	/**
	 * Idling the looper after the click lets the list and its adapter appear before they are
	 * looked up.
	 */
	private ListView openList(int button) {
		activity.findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
		return (ListView) activity.findViewById(android.R.id.list);
	}

	private void assertRow(ListView list, int position, String title, String date) {
		ListAdapter adapter = list.getAdapter();
		// getView with no view to reuse builds a new row. text1 holds the title and text2 the
		// date.
		TextView row = (TextView) adapter.getView(position, null, list).findViewById(android.R.id.text1);
		assertEquals(title, row.getText().toString());
		if (date != null) {
			TextView second = (TextView) adapter.getView(position, null, list).findViewById(android.R.id.text2);
			assertEquals(date, second.getText().toString());
		}
	}

	private Intent tap(ListView list, int position) {
		// The position doubles as the row id. The tap must record a start of NewsDetail.
		list.performItemClick(null, position, position);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetail.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static WebView webView(NewsDetail detail) {
		return (WebView) detail.findViewById(R.id.webview);
	}

	private static String detailHtml(Intent intent) {
		// Builds a NewsDetail from the intent and returns the HTML it last loaded with
		// loadDataWithBaseURL.
		return shadowOf(webView(Robolectric.buildActivity(NewsDetail.class, intent).setup().get())).getLastLoadDataWithBaseURL().data;
	}

	/** The newest company news, which links the data sheet. */
	private Intent newsIntent() {
		// Row 0 of the company list is the newest entry, the one whose page carries the PDF link.
		return tap(openList(R.id.button_galrotec_news), 0);
	}

	/** Follows the link in the page as the WebView does on a tap. */
	private static boolean clickPdfLink(NewsDetail detail) {
		WebView web = webView(detail);
		// Takes the first double-quoted href from the loaded HTML; if the page has none, the
		// assertion fails the test.
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
		assertTrue(link.find());
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
	}

	private void assertBrowser(String url) {
		// Each call consumes the next started intent, so consecutive calls check consecutive
		// launches.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
