/*
 * Holds a list row's two text views so bindView skips the lookups.
 */
package com.galrotec.metalworld.material;

import android.widget.TextView;

final class ViewHolder {
	
	final MaterialListAdapter adapter;
	
	ViewHolder(MaterialListAdapter adapter) {
		this.adapter=adapter;
	}

	TextView nameView;
	TextView specView;
}
