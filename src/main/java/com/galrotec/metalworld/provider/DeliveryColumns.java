package com.galrotec.metalworld.provider;

import android.provider.BaseColumns;

/**
 * Mutable statics. GalrotecProvider overwrites infoColumn with the current locale's column.
 */
public final class DeliveryColumns implements BaseColumns {
	
	public static String rowIdColumn = "rowid";
	public static String materialIdColumn = "ZMTRLID";
	public static String stateColumn = "ZSTATE";
	public static String shapeColumn = "ZSHAPE";
	public static String infoColumn = "ZINFO_EN";
}
