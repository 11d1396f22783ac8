package com.galrotec.metalworld.provider;

import android.provider.BaseColumns;

/**
 * Defaults are the English columns. GalrotecProvider replaces all but descriptionDescOrder per
 * locale.
 */
public final class MaterialColumns implements BaseColumns {

	public static String matchAscOrder = "ZMATCH_EN ASC";
	public static String descriptionDescOrder = "ZDESC_EN DESC";
	public static String descriptionColumn = "ZDESC_EN";
	public static String matchColumn = "ZMATCH_EN";
	public static String completeColumn = "ZCOMPLETE_EN";
}
