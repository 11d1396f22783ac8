/*
 * Holds one line item of a material list and formats it. describe builds one "label: value" text
 * line per field. equals decides whether two entries describe the same piece, so that quantities
 * can be merged. Each value in values is a Double[] indexed by unit system, where 0 is metric and
 * 1 is inches.
 */
package com.galrotec.metalworld.calc;

import android.content.Context;

import com.galrotec.metalworld.R;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.Set;

public final class MaterialEntry {
	public int quantity;
	public Map values;
	public Map labels;
	public Map isLength;
	public int unitSystem;
	public double[] dimensions;
	public double pieceWeight;
	public String shapeName;
	public String materialName;

	public final String describe(Context context) {
		// Rounds to at most two decimals: 3.14159 becomes 3.14, and 2.0 becomes 2.
		DecimalFormat formatter = new DecimalFormat("#.##");
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("%1$s: %2$s\n", context.getString(R.string.CALCULATEVIEW_MATERIAL), materialName));
		sb.append(String.format("%1$s: %2$s\n", context.getString(R.string.PRICE_FORM), shapeName));
		String measurementName = "";
		String weightName = "";
		String measurementSuffix = "";
		// Only 0 (mm, kg) and 1 (inches, lb) set the unit names; any other value leaves them
		// empty.
		switch (unitSystem) {
		case 0:
			measurementName = context.getString(R.string.CALCVIEW_IN_MM);
			weightName = context.getString(R.string.kg);
			break;
		case 1:
			measurementName = " " + context.getString(R.string.CALCVIEW_IN_INCHES);
			weightName =  context.getString(R.string.lb) ;
			break;
		}
		// Ids without a value are skipped. Any remaining id needs an isLength entry, or unboxing
		// null throws.
		for(Integer id : (Set<Integer>) labels.keySet()) {
			Double[] value = (Double[]) values.get(id);
			if (value == null) continue;
			String label = (String) labels.get(id);
			Double toDraw = value[unitSystem];
			boolean hasUnit = (Boolean) isLength.get(id);
			if (hasUnit) {
				// In inches, the raw metric value[0] follows in parentheses and is not rounded by
				// the formatter.
				measurementSuffix = unitSystem == 1 ? (" (" + value[0] + " " + context.getString(R.string.CALCVIEW_IN_MM) + ")") : "";
				sb.append(String.format("%1$s: %2$s\n", label, formatter.format(toDraw) + measurementName + measurementSuffix));
			} else {
				sb.append(String.format("%1$s: %2$s\n", label, formatter.format(toDraw)));
			}
		}
		// Length is read from values after the loop, so values must hold an entry under
		// R.id.length.
		double length = ((Double[]) values.get(R.id.length))[unitSystem];
		sb.append(
				String.format("%1$s: %2$s\n", context.getString(R.string.CALCVIEW_LENGTH),	formatter.format(length) + measurementName));
		sb.append(String.format("%1$s: %2$s\n", context.getString(R.string.CALCULATEVIEW_UNITS), formatter.format(quantity)));
		// The total is pieceWeight × quantity, followed by the weight unit name.
		sb.append(String.format("%1$s: %2$s\n", context.getString(R.string.CALCVIEW_TOTAL), formatter.format(pieceWeight * quantity) + weightName));
		return sb.toString();
	}

	@Override
	public final boolean equals(Object o) {
		// Falls back to identity, which yields false here, since o cannot be this entry.
		if (!(o instanceof MaterialEntry)) {
			return super.equals(o);
		}
		MaterialEntry entry = (MaterialEntry) o;
		boolean valuesEqual = true;
		// Only keys of this entry are checked, and only their metric index 0 is compared, so keys
		// present only in the other entry are ignored.
		for(Object item : values.entrySet()) {
			Map.Entry valueEntry = (Map.Entry) item;
			// Amount is skipped, so entries that differ only in amount are equal.
			if (valueEntry.getKey().equals(R.id.amount)) 
				continue;
			
			boolean sameValue = entry.values.containsKey(valueEntry.getKey()) 
					&& ((Double[])entry.values.get(valueEntry.getKey()))[0].equals(((Double[])valueEntry.getValue())[0]);
			if (!sameValue) {
				valuesEqual = false;
				break;
			}
		}
		// materialName and shapeName of the other entry must not be null.
		return entry.materialName.equals(materialName)
				&& entry.shapeName.equals(shapeName) 
				&& valuesEqual
				&& entry.dimensions[0] == this.dimensions[0];
	}
}
