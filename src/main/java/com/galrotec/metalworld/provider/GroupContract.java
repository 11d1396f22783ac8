/*
 * Content URIs for material groups on the provider's authority. They cover the groups list, a base
 * for appending a group id, and the "#" pattern form used by the matcher.
 */
package com.galrotec.metalworld.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class GroupContract implements BaseColumns {
	
	public final static Uri groupsUri;
	public final static Uri groupUri;
	public final static Uri groupIdUri;
	static {
		groupsUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/groups");
		groupUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/group/");
		groupIdUri = Uri.parse("content://com.galrotec.metalworld.provider.Galrotec/group/#");
	}
}
