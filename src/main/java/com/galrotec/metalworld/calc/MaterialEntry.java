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
	public Map visibility;
	public int unitSystem;
	public double[] dimensions;
	public double unitPrice;
	public String priceDescription;
	public String materialName;

	public final String describe(Context context) {
		DecimalFormat formatter = new DecimalFormat("#.##");
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("%1$s: %2$s\n", context.getString(R.string.CALCULATEVIEW_MATERIAL), materialName));
		sb.append(String.format("%1$s: %2$s\n", context.getString(R.string.PRICE_FORM), priceDescription));
		String measurementName = "";
		String weightName = "";
		String measurementSuffix = "";
		// Other unitSystem values leave the unit names empty.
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
		// Ids without a value are skipped. Any remaining id needs a visibility entry, or unboxing
		// null throws.
		for(Integer id : (Set<Integer>) labels.keySet()) {
			Double[] value = (Double[]) values.get(id);
			if (value == null) continue;
			String label = (String) labels.get(id);
			// Each value array is indexed by unitSystem: 0 for mm/kg and 1 for inches/lb.
			Double toDraw = value[unitSystem];
			boolean valueVisibility = (Boolean) visibility.get(id);
			if (valueVisibility) {
				// In inches the metric value is appended as well, unformatted.
				measurementSuffix = unitSystem == 1 ? (" (" + value[0] + " " + context.getString(R.string.CALCVIEW_IN_MM) + ")") : "";
				sb.append(String.format("%1$s: %2$s\n", label, formatter.format(toDraw) + measurementName + measurementSuffix));
			} else {
				sb.append(String.format("%1$s: %2$s\n", label, formatter.format(toDraw)));
			}
		}
		// values must hold R.id.length, or this throws a NullPointerException.
		double meterLength = ((Double[]) values.get(R.id.length))[unitSystem];
		sb.append(
				String.format("%1$s: %2$s\n", context.getString(R.string.CALCVIEW_LENGTH),	formatter.format(meterLength) + measurementName));
		sb.append(String.format("%1$s: %2$s\n", context.getString(R.string.CALCULATEVIEW_UNITS), formatter.format(quantity)));
		// The total is unitPrice × quantity, followed by the weight unit name.
		sb.append(String.format("%1$s: %2$s\n", context.getString(R.string.CALCVIEW_TOTAL), formatter.format(unitPrice * quantity) + weightName));
		return sb.toString();
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof MaterialEntry)) {
			// Object.equals is identity, so this is always false for other types.
			return super.equals(o);
		}
		MaterialEntry entry = (MaterialEntry) o;
		boolean equal = true;
		// Only keys of this entry are checked, and only index 0 of each array; extra keys in the
		// other entry are ignored.
		for(Object imap : values.entrySet()) {
			Map.Entry qmap = (Map.Entry) imap;
			// The amount differs between entries that addEntry should merge, so it is skipped.
			if (qmap.getKey().equals(R.id.amount)) 
				continue;
			
			boolean rightPossessor = entry.values.containsKey(qmap.getKey()) 
					&& ((Double[])entry.values.get(qmap.getKey()))[0].equals(((Double[])qmap.getValue())[0]);
			if (!rightPossessor) {
				equal = false;
				break;
			}
		}
		// materialName and priceDescription of the other entry must not be null.
		return entry.materialName.equals(materialName)
				&& entry.priceDescription.equals(priceDescription) 
				&& equal
				&& entry.dimensions[0] == this.dimensions[0];
	}
}
