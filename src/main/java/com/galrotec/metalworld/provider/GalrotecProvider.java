/*
 * Read-only content provider for material data. Each query first refreshes the locale-dependent
 * column names shared through MaterialColumns and DeliveryColumns. It then matches the URI to pick
 * tables, a WHERE clause and arguments for a SQLiteQueryBuilder. Groups come from string arrays,
 * and group "0" merges per-material queries for recently used ids. The static matcher and
 * projection map are filled in onCreate, so query and getType depend on it having run first.
 */
package com.galrotec.metalworld.provider;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.AppFiles;

import java.util.ArrayList;
import java.util.HashMap;

public class GalrotecProvider extends ContentProvider {

	/**
	 * Shared by all instances and empty until onCreate registers the patterns; before that every
	 * match returns NO_MATCH.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * Maps requested column names to the SQL expressions used for search suggestions; it is
	 * applied only in the SEARCH_SUGGEST case.
	 */
	private static HashMap projectionMap;

	/**
	 * Match codes returned by uriMatcher; the values only need to be distinct.
	 */
	private static final int MATERIALS = 1;
	private static final int MATERIAL = 2;
	private static final int MATERIAL_SEARCH = 3;
	private static final int MATERIAL_DESC = 5;
	private static final int MATERIAL_DELIVERY = 6;
	private static final int GROUPS = 7;
	private static final int GROUP = 8;
	private static final int SEARCH_SUGGEST = 4;

	private GalrotecDatabaseHelper dbHelper;


	/**
	 * Builds group rows in memory from two parallel string arrays. names must have at least as
	 * many entries as ids, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private Cursor buildGroupsCursor() {
		String[] names = getContext().getResources().getStringArray(R.array.mtrlgroups);
		
		String[] ids = getContext().getResources().getStringArray(R.array.mtrlgroups_id);
		MatrixCursor groupCursor = new MatrixCursor( new String[] {"_id", "grpname" }, ids.length);
		for (int i=0; i < ids.length; i++)
			groupCursor.addRow(new Object[] {ids[i], names[i]});
		return groupCursor;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletions are not supported
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// GROUPS returns a directory of groups and a single description returns an item. The other
		// material URIs return material directories, and suggestion URIs return the search MIME
		// type.
		switch (uriMatcher.match(uri)) {
		case GROUPS:
			return "vnd.android.cursor.dir/vnd.galrotec.materialgroup";
		case MATERIAL_DESC:
			return "vnd.android.cursor.item/vnd.galrotec.material";
		case MATERIALS:
		case GROUP:
		case MATERIAL:
		case MATERIAL_DELIVERY:
		case MATERIAL_SEARCH:
			return "vnd.android.cursor.dir/vnd.galrotec.material";
		case SEARCH_SUGGEST:
			return SearchManager.SUGGEST_MIME_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Nothing is stored, and no row URI is returned.
		return null;
	}

	@Override
	public boolean onCreate() {
		// Column names must be set before the projection map below reads
		// MaterialColumns.completeColumn.
		configureColumnNames();
		this.dbHelper = new GalrotecDatabaseHelper(this, this.getContext());
		// Closed right away; query asks the helper for a readable database again when it needs
		// one.
		this.dbHelper.close();

		// register content URIs
		uriMatcher.addURI("com.galrotec.metalworld.provider.Galrotec", "groups", GROUPS);
		// "#" matches only a numeric segment and "*" matches any text segment, so group/12 matches
		// but group/abc does not.
		uriMatcher.addURI("com.galrotec.metalworld.provider.Galrotec", "group/#", GROUP);
		uriMatcher.addURI("com.galrotec.metalworld.provider.Galrotec", "materials", MATERIALS);
		uriMatcher.addURI("com.galrotec.metalworld.provider.Galrotec", "material/#", MATERIAL);
		uriMatcher.addURI("com.galrotec.metalworld.provider.Galrotec", "materialdesc/#", MATERIAL_DESC);
		// Segment 1 is the shape and segment 2 the numeric material id, for example
		// materialdelivery/BUSHING/42.
		uriMatcher.addURI("com.galrotec.metalworld.provider.Galrotec", "materialdelivery/*/#", MATERIAL_DELIVERY);
		uriMatcher.addURI("com.galrotec.metalworld.provider.Galrotec", "materialsearch/*", MATERIAL_SEARCH);
		// Registered twice so that suggestions match both with and without a trailing search-text
		// segment.
		uriMatcher.addURI("com.galrotec.metalworld.provider.Galrotec", SearchManager.SUGGEST_URI_PATH_QUERY,
				SEARCH_SUGGEST);
		uriMatcher.addURI("com.galrotec.metalworld.provider.Galrotec", SearchManager.SUGGEST_URI_PATH_QUERY + "/*",
				SEARCH_SUGGEST);

		// projection for search suggestions, using the language dependent columns
		projectionMap = new HashMap();
		// Qualified with ZMATERIALDESCRIPTION so that the join returns the description row's id
		// under _id.
		projectionMap.put(BaseColumns._ID, "ZMATERIALDESCRIPTION."
				+ BaseColumns._ID + " AS " + BaseColumns._ID);
		// Keys are the column names current at onCreate; a caller must request those names for the
		// map to rewrite them.
		projectionMap.put(MaterialColumns.completeColumn, MaterialColumns.completeColumn
				+ " AS " + SearchManager.SUGGEST_COLUMN_TEXT_1);
		projectionMap
				.put("ZDENSITY", "ZDENSITY AS " + SearchManager.SUGGEST_COLUMN_TEXT_2);
		// The suggestion intent data carries the description id, so picking a suggestion passes
		// that id on.
		projectionMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, "ZMATERIALDESCRIPTION."
				+ BaseColumns._ID + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA);
		projectionMap.put(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA, MaterialColumns.completeColumn
				+ " AS " + SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA);
		return true;
	}
	
	@SuppressLint("DefaultLocale")
	private void configureColumnNames() {
		// initialize database columns depending on current language setting
		MaterialColumns.matchAscOrder = "Z" + getContext().getString(R.string.DATABASE_MATERIAL_DESCRIPTION_COLUMN).toUpperCase() + " ASC";
		MaterialColumns.descriptionColumn = "Z" + getContext().getString(R.string.DATABASE_MATERIAL_DESCRIPTION_LABEL_COLUMN).toUpperCase();
		MaterialColumns.matchColumn = "Z" + getContext().getString(R.string.DATABASE_MATERIAL_MATCH_COLUMN).toUpperCase();
		MaterialColumns.completeColumn = "Z" + getContext().getString(R.string.DATABASE_MATERIAL_DESCRIPTION_COLUMN).toUpperCase();
		DeliveryColumns.infoColumn = "Z" + getContext().getString(R.string.DATABASE_DELIVERY_INFO_COLUMN).toUpperCase();
	}
	
	/**
	 * Strips . , - % ° space ( ) / and lowercases, then wraps in %: "St 37-2" becomes "%st372%".
	 * text must not be null.
	 */
	private static String buildSearchPattern(String text)
	{
		String pattern = "%";
		// replaceAll takes a regex, so ".", "(" and ")" are escaped; the other characters are
		// already literal in a regex.
		String str = text.replaceAll("\\.", "");
		str = str.replaceAll(",", "");
		str = str.replaceAll("-", "");
		str = str.replaceAll("%", "");
		str = str.replaceAll("°", "");
		str = str.replaceAll(" ", "");
		str = str.replaceAll("\\(", "");
		str = str.replaceAll("\\)", "");
		str = str.replaceAll("/", "");
		
		// convert to lower case 
		str = str.toLowerCase();
		pattern += str + "%";
		
		return pattern;
	}
	
	/**
	 * Runs one MATERIAL_DESC query per stored id through this provider's own query method and
	 * merges the results in stored order. It returns null when there are no recent ids, so callers
	 * must handle a null cursor.
	 */
	private Cursor queryRecentMaterials(String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		ArrayList<String> ids = AppFiles.loadRecentMaterials(getContext());
		
		if (ids.isEmpty())
			return null;
		
		Cursor[] cursors = new Cursor[ids.size()];
		for (int i=0; i < cursors.length; i++)
			cursors[i] = query(Uri.withAppendedPath(MaterialContract.materialDescUri, ids.get(i)),
					projection, selection, selectionArgs, sortOrder);

		return new MergeCursor(cursors);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Refreshed on each call, so a locale change since onCreate is picked up without
		// restarting the provider.
		configureColumnNames();
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		// Default join for the material cases; MATERIAL_DELIVERY replaces it with the delivery
		// table alone.
		qb.setTables("ZMATERIAL JOIN ZMATERIALDESCRIPTION ON (ZMATERIAL.ZMATNUMBER = ZMATERIALDESCRIPTION.ZMATERIALID)");

		String matchColumn = MaterialColumns.matchColumn;
		switch (uriMatcher.match(uri)) {
		case GROUP:
			// Segment 0 is "group" and segment 1 is the numeric id.
			String groupId = uri.getPathSegments().get(1);
			
			// group "0" lists the recently used materials
			if (groupId.equals("0"))
				return this.queryRecentMaterials(projection, selection, selectionArgs, sortOrder);
			
			qb.appendWhere("ZGROUPNUMBER=?");
			String[] groupFilters = new String[1];
			groupFilters[0] = groupId;
			// The caller's selectionArgs are discarded and replaced with the group id; the
			// appended WHERE clause is combined with any caller selection.
			selectionArgs = groupFilters;
			break;
		case MATERIALS:
			break;
		case MATERIAL:
			// Limits one material number to descriptions starting with "din" or "en". SQLite LIKE
			// ignores ASCII case, so "DIN 17100" matches too.
			qb.appendWhere("ZMATERIAL.ZMATNUMBER=? AND (ZDESC_EN LIKE ? OR ZDESC_EN LIKE ?)"); 
			String[] materialFilters = new String[3];
			materialFilters[0] = uri.getPathSegments().get(1);
			materialFilters[1] = "din%";
			materialFilters[2] = "en%";
			selectionArgs = materialFilters;
			break;
		case MATERIAL_SEARCH:
			// For example, materialsearch/St%2037-2 decodes to "St 37-2" and searches matchColumn
			// LIKE "%st372%".
			qb.appendWhere(matchColumn + " LIKE ?");
			String[] searchFilters = new String[1];
			searchFilters[0] = buildSearchPattern(uri.getLastPathSegment());
			selectionArgs = searchFilters;
			break;
		case MATERIAL_DESC:
			// Selects a single description row by its _id; queryRecentMaterials issues one of
			// these per stored id.
			qb.appendWhere("ZMATERIALDESCRIPTION." + BaseColumns._ID + "=?");
			String[] filter = new String[1];
			filter[0] = uri.getPathSegments().get(1);
			selectionArgs = filter;
			break;
		case MATERIAL_DELIVERY:
			// Delivery queries read only ZDELIVERY, with no join.
			qb.setTables("ZDELIVERY");
			String shape = uri.getPathSegments().get(1);
			String id = uri.getPathSegments().get(2);
			// Hollow rods, round pipes and bushings are treated as interchangeable, so each of
			// these shapes matches rows of all three. For example, materialdelivery/BUSHING/42
			// selects shape BUSHING, HOLLOW_ROD or ROUND_PIPE with material id 42.
			switch (shape) {
				case "HOLLOW_ROD":
					// The parentheses keep the OR group apart from the AND on the material id.
					qb.appendWhere("(" + DeliveryColumns.shapeColumn + "=?"
					+ " OR " + DeliveryColumns.shapeColumn + "=?"
					+ " OR " + DeliveryColumns.shapeColumn + "=?)"
					+ " AND " + DeliveryColumns.materialIdColumn + "=?");
				String[] hollowRodArgs = new String[4];
				hollowRodArgs[0] = shape;
				hollowRodArgs[1] = "ROUND_PIPE";
				hollowRodArgs[2] = "BUSHING";
				hollowRodArgs[3] = id;
				selectionArgs = hollowRodArgs;
				break;
				case "ROUND_PIPE":
					qb.appendWhere("(" + DeliveryColumns.shapeColumn + "=?"
					+ " OR " + DeliveryColumns.shapeColumn + "=?"
					+ " OR " + DeliveryColumns.shapeColumn + "=?)"
					+ " AND " + DeliveryColumns.materialIdColumn + "=?");
					String[] roundPipeArgs = new String[4];
					roundPipeArgs[0] = shape;
					roundPipeArgs[1] = "HOLLOW_ROD";
					roundPipeArgs[2] = "BUSHING";
					roundPipeArgs[3] = id;
					selectionArgs = roundPipeArgs;
					break;
				case "BUSHING":
					qb.appendWhere("(" + DeliveryColumns.shapeColumn + "=?"
					+ " OR " + DeliveryColumns.shapeColumn + "=?"
					+ " OR " + DeliveryColumns.shapeColumn + "=?)"
					+ " AND " + DeliveryColumns.materialIdColumn + "=?");
					String[] bushingArgs = new String[4];
					bushingArgs[0] = shape;
					bushingArgs[1] = "HOLLOW_ROD";
					bushingArgs[2] = "ROUND_PIPE";
					bushingArgs[3] = id;
					selectionArgs = bushingArgs;
					break;
				default:
					// Any other shape text matches only rows with exactly that shape and id.
					qb.appendWhere(DeliveryColumns.shapeColumn + "=? AND " + DeliveryColumns.materialIdColumn + "=?");
					String[] shapeArgs = new String[2];
					shapeArgs[0] = shape;
					shapeArgs[1] = id;
					selectionArgs = shapeArgs;
			}
			break;
		case GROUPS:
			// Groups come from resources rather than the database; the database opened above is
			// not queried here.
			return buildGroupsCursor();
		case SEARCH_SUGGEST:
			// The projection map rewrites requested names into the suggestion column aliases.
			qb.setProjectionMap(projectionMap);
			String searchText = uri.getLastPathSegment();
			searchText = searchText.toLowerCase();
			// When the path ends in the bare suggestion segment there is no search text, and the
			// caller's selection is kept.
			if (!searchText.equals(SearchManager.SUGGEST_URI_PATH_QUERY)) {
				// the search text replaces the given selection
				selection = matchColumn + " LIKE ?";
				String[] filters = new String[1];
				// buildSearchPattern already wraps the text in %, so "st37" becomes "%%st37%%";
				// LIKE treats the doubled wildcards like single ones.
				filters[0] = "%" + buildSearchPattern(searchText) + "%";
				selectionArgs = filters;
			}
			// Suggestions are always sorted by the locale's match column, ascending, and the
			// caller's sortOrder is ignored.
			return qb.query(db, projection, selection, selectionArgs, null, null, MaterialColumns.matchAscOrder);
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// The remaining cases use the caller's projection, selection and sortOrder, together with
		// the replaced arguments.
		return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	}

	/**
	 * Nothing is changed, and zero rows are reported.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// We do not allow updates
		return 0;
	}

}
