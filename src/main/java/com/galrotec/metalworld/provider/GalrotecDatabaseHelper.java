/*
 * Binds the provider to a database source named "galrotec" and sets its version field to 4 after
 * the superclass constructor has run.
 */
package com.galrotec.metalworld.provider;

import android.content.Context;

final class GalrotecDatabaseHelper extends com.galrotec.io.LogSource {

	final GalrotecProvider provider;

	public GalrotecDatabaseHelper(GalrotecProvider provider, Context context) {
		super(context, "galrotec", (byte) 0);
		this.provider = provider;
		version = 4;
	}
}
