/*
 * Content URIs for the provider's material endpoints. Bases with a trailing slash take an appended
 * id or shape segment, and the "#" and "*" forms spell out the matcher patterns.
 */
package com.galrotec.metalworld.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class MaterialContract implements BaseColumns {

	public final static Uri materialsUri;
	public final static Uri materialDescUri;
	public final static Uri materialUri;
	public final static Uri materialDeliveryUri;
	public final static Uri materialDescIdUri;
	public final static Uri materialIdUri;
	public final static Uri materialDeliveryPatternUri;
	public final static Uri materialSearchUri;
	
	static {
		materialsUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/materials");
		// Trailing-slash bases are meant for Uri.withAppendedPath, as queryRecentMaterials does
		// with description ids.
		materialDescUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/materialdesc/");
		materialUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/material/");
		materialDeliveryUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/materialdelivery/");
		// In a parsed URI "#" starts a fragment, so these pattern forms are not queryable URIs
		// themselves.
		materialDescIdUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/materialdesc/#");
		materialIdUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/material/#");
		materialDeliveryPatternUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/materialdelivery/*/#");
		materialSearchUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/materialsearch");
	}
}
