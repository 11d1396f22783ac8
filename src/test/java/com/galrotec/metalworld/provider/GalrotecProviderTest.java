/*
 * Robolectric tests of the material content provider, reached through the app's ContentResolver
 * with the projections and sort orders the app's screens use. They cover the group list, materials
 * per group, the recent group, designations per material, density per description, delivery notes
 * per shape and material, search and suggestions, MIME types, read-only behaviour, and installing
 * and renewing the database through GalrotecDatabaseHelper. column() flattens one column of a
 * query into strings.
 */
package com.galrotec.metalworld.provider;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.galrotec.metalworld.calc.AppFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class GalrotecProviderTest {
	// The projections and orders of MaterialListFragment2, ShapeFragment and ShapeSelectedListener.
	private static final String[] LIST = {"ZMATERIALDESCRIPTION._id", "ZCOMPLETE_EN", "ZDENSITY"};
	private static final String[] SHAPE = {"ZMATERIAL._id", "ZMATERIALID", "ZCOMPLETE_EN"};
	private static final String[] DELIVERY = {"ZSTATE", "ZINFO_EN"};
	/**
	 * Sorts by the English full name.
	 */
	private static final String ASC = "ZCOMPLETE_EN ASC";

	private final Context app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();

	/** One column of every row, in order. */
	private List<String> column(Uri uri, String[] projection, String sortOrder, String column) {
		// A null cursor yields an empty list, the same as a query with no rows.
		List<String> values = new ArrayList<>();
		Cursor c = resolver.query(uri, projection, null, null, sortOrder);
		if (c == null) {
			return values;
		}
		while (c.moveToNext()) {
			// Throws if the projection lacks the column. With a null projection the provider's
			// default columns apply.
			values.add(c.getString(c.getColumnIndexOrThrow(column)));
		}
		c.close();
		return values;
	}

	private static Uri append(Uri base, String segment) {
		return Uri.withAppendedPath(base, segment);
	}

	@Test
	public void groupsComeFromTheArrays() {
		// Group ids run 0 to 4, and the fourth group is Steel.
		assertEquals(Arrays.asList("0", "1", "2", "3", "4"),
				column(GroupContract.groupsUri, new String[] {"_id", "grpname"}, null, "_id"));
		assertEquals("Steel", column(GroupContract.groupsUri, null, null, "grpname").get(3));
	}

	@Test
	public void groupListsItsMaterialsInTheOrderAsked() {
		// Steel, 301 and 302, by full name.
		assertEquals(Arrays.asList("13", "16", "12", "15", "11", "14"),
				column(Uri.parse(GroupContract.groupUri + "3"), LIST, ASC, "_id"));
	}

	@Test
	public void recentGroupListsTheLastTenStoredNewestFirst() {
		Uri recent = Uri.parse(GroupContract.groupUri + "0");
		// The recent group, id 0, is empty until materials are stored.
		assertTrue(column(recent, LIST, ASC, "_id").isEmpty());
		// Twelve ids are stored, then 5 again. Only the last ten are kept, and the repeated 5
		// moves to the front instead of appearing twice, so 4 and 3 stay while 1 and 2 drop out.
		for (int id = 1; id <= 12; id++) {
			AppFiles.saveRecentMaterial(app, id);
		}
		AppFiles.saveRecentMaterial(app, 5);
		assertEquals(Arrays.asList("5", "12", "11", "10", "9", "8", "7", "6", "4", "3"),
				column(recent, LIST, ASC, "_id"));
	}

	@Test
	public void materialHasItsEnAndDinDesignations() {
		// descriptionDescOrder lists the EN designation before the DIN one.
		assertEquals(Arrays.asList("EN S-X235", "DIN St X37-2"),
				column(append(MaterialContract.materialUri, "301"), SHAPE, MaterialColumns.descriptionDescOrder, "ZCOMPLETE_EN"));
	}

	@Test
	public void descriptionCarriesItsMaterialsDensity() {
		// Description 14 belongs to material 302, 7.90 kg/dm³.
		assertEquals(Arrays.asList("7.9"), column(append(MaterialContract.materialDescUri, "14"),
				new String[] {"ZMATERIAL._id", "ZDENSITY", "ZINFO"}, ASC, "ZDENSITY"));
	}

	private List<String> deliveries(String shape, String material) {
		// The shape segment is appended as is; the material id is encoded by appendPath.
		Uri uri = MaterialContract.materialDeliveryUri.buildUpon().appendEncodedPath(shape).appendPath(material).build();
		return column(uri, DELIVERY, null, "ZINFO_EN");
	}

	@Test
	public void roundHollowShapesMatchOneAnotherOthersOnlyThemselves() {
		assertEquals(Arrays.asList("Wall from 1 mm"), deliveries("HOLLOW_ROD", "201"));
		assertEquals(Arrays.asList("Cast blanks"), deliveries("ROUND_PIPE", "202"));
		// An empty delivery note still counts as one row. ROUND_BAR with 202 has no row at all.
		assertEquals(Arrays.asList(""), deliveries("BUSHING", "101"));
		assertEquals(Arrays.asList("Cut to size on request"), deliveries("SHEET", "101"));
		assertTrue(deliveries("ROUND_BAR", "202").isEmpty());
	}

	@Test
	public void searchAndSuggestionsIgnorePunctuationAndCase() {
		// "cuznx37" is in the match texts of descriptions 8 and 9.
		Uri search = append(MaterialContract.materialSearchUri, Uri.encode("CuZn X-37"));
		assertEquals(Arrays.asList("9", "8"), column(search, LIST, ASC, "_id"));
		Uri suggest = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/" + SearchManager.SUGGEST_URI_PATH_QUERY);
		assertEquals(Arrays.asList("9", "8"),
				column(append(suggest, Uri.encode("CuZn X-37")), null, null, SearchManager.SUGGEST_COLUMN_INTENT_DATA));
		// A suggestion query with no term returns 20 rows, as many as the materials list below.
		assertEquals(20, column(suggest, null, null, SearchManager.SUGGEST_COLUMN_TEXT_1).size());
	}

	@Test
	public void typesAndReadOnly() {
		// Every list URI shares one directory type.
		String dir = "vnd.android.cursor.dir/vnd.galrotec.material";
		assertEquals("vnd.android.cursor.dir/vnd.galrotec.materialgroup", resolver.getType(GroupContract.groupsUri));
		assertEquals("vnd.android.cursor.item/vnd.galrotec.material", resolver.getType(append(MaterialContract.materialDescUri, "1")));
		for (Uri uri : new Uri[] {MaterialContract.materialsUri, append(GroupContract.groupUri, "1"),
				append(MaterialContract.materialUri, "101"), append(MaterialContract.materialDeliveryUri, "SHEET/101"),
				append(MaterialContract.materialSearchUri, "st")}) {
			assertEquals(dir, resolver.getType(uri));
		}
		assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(Uri.parse(
				"content://com.galrotec.metalworld.provider.Galrotec/" + SearchManager.SUGGEST_URI_PATH_QUERY)));
		Uri unknown = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/nothing");
		// An unknown path is rejected by both getType and query with IllegalArgumentException.
		try {
			resolver.getType(unknown);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			resolver.query(unknown, null, null, null, null);
			fail();
		} catch (IllegalArgumentException expected) {
		}

		// Insert gives null, while update and delete change nothing. The data still holds 20 rows
		// with no density of 1.0.
		ContentValues values = new ContentValues();
		values.put("ZDENSITY", 1.0);
		assertNull(resolver.insert(MaterialContract.materialsUri, values));
		assertEquals(0, resolver.update(MaterialContract.materialsUri, values, null, null));
		assertEquals(0, resolver.delete(MaterialContract.materialsUri, null, null));
		List<String> densities = column(MaterialContract.materialsUri, LIST, null, "ZDENSITY");
		assertEquals(20, densities.size());
		assertFalse(densities.contains("1.0"));
	}

	/**
	 * Sets the helper's version before opening it and counts the description rows. The helper is
	 * always closed, even if the count fails.
	 */
	private long descriptions(int version) {
		GalrotecDatabaseHelper helper = new GalrotecDatabaseHelper(null, app);
		helper.version = version;
		try {
			return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "ZMATERIALDESCRIPTION");
		} finally {
			helper.close();
		}
	}

	@Test
	public void databaseInstalledOnFirstUseAndRenewedWhenVersionRaised() {
		// No database file exists before first use.
		assertFalse(app.getDatabasePath("galrotec").exists());
		GalrotecDatabaseHelper helper = new GalrotecDatabaseHelper(null, app);
		// Deleting description 11 marks the installed copy. A helper at version 4 opens that copy,
		// still missing the row, while raising the version to 5 replaces the copy and brings the
		// count back to 20.
		assertEquals(1, helper.getReadableDatabase().delete("ZMATERIALDESCRIPTION", "_id=?", new String[] {"11"}));
		helper.close();
		assertEquals(19, descriptions(4));
		assertEquals(20, descriptions(5));
	}
}
