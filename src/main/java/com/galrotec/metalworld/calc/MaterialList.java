/*
 * Process-wide list of MaterialEntry items. addEntry merges an entry equal to one already held by
 * adding its quantity, and describeAll joins all descriptions.
 */
package com.galrotec.metalworld.calc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MaterialList {

	public List entries;

	private static MaterialList instance;

	private MaterialList() {
		entries = new ArrayList();
	}

	public static MaterialList getInstance() {
		if (instance == null)
			instance = new MaterialList();
		return instance;
	}

	public final String describeAll(Context context) {
		String result = "";
		for(Object o : entries) {
			// Each description already ends in a newline, so entries are separated by a blank
			// line.
			result += ((MaterialEntry) o).describe(context) + "\n";
		}
		return result;
	}
	
	public final void addEntry(MaterialEntry entry) {
		for(Object o : entries) {
			MaterialEntry current = (MaterialEntry) o;
			// The first equal entry absorbs the quantity, and the passed entry object is not
			// stored.
			if (current.equals(entry)) {
				current.quantity += entry.quantity;
				return;
			}
		}
		entries.add(entry);
	}
	
	public final boolean hasEntries() {
		return entries.size() > 0;
	}
}
