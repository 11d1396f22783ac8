package com.galrotec.metalworld.material;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.provider.MaterialColumns;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Fills material rows with the name and a specific-weight line. The density is converted when
 * CalcSession.unitSetting is 1.
 */
final class MaterialListAdapter extends SimpleCursorAdapter {
	
	final MaterialListFragment2 fragment;
	
	public MaterialListAdapter(MaterialListFragment2 fragment, Context context, String[] from, int[] to) {
		super(context,R.layout.list_item_material, null, from, to, 0);
		this.fragment = fragment;
		
		// Up to three decimals with a '.' separator: 7.85 × 0.036127 = 0.28359695 shows as
		// "0.284".
		weightFormat  = new DecimalFormat("#.###");
		DecimalFormatSymbols symbols = weightFormat.getDecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
		weightFormat.setDecimalFormatSymbols(symbols);
	}
	
	private DecimalFormat weightFormat;
	
	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.list_item_material, parent, false);

		ViewHolder holder = new ViewHolder(this);
		
		final String title=cursor.getString(cursor.getColumnIndex(MaterialColumns.completeColumn));
		final String weight=cursor.getString(cursor.getColumnIndex("ZDENSITY"));	
		// A null or non-numeric ZDENSITY makes Double.valueOf throw here. For any other unit setting
		// the raw string is shown unformatted.
		final String specWeight=(CalcSession.getInstance().unitSetting == 1) ? weightFormat.format(Double.valueOf(weight).doubleValue()*0.036127) : weight; 	    // kg/dm3 to lb/in3
		// The label is the metric one only when unitSetting is 0 and the imperial one otherwise, while the
		// conversion above applies only when unitSetting is 1.
		String subTitle=context.getString(R.string.MATERIALGROUPVIEW_SPEC_WEIGHT,
				fragment.getString((CalcSession.getInstance().unitSetting == 0 ? R.string.MATERIALGROUPVIEW_SPEC_WEIGHT2 : R.string.MATERIALGROUPVIEW_SPEC_WEIGHT2_IMPERIAL),specWeight));
		
		holder.nameView = (TextView) v.findViewById(android.R.id.text1);
		holder.specView = (TextView) v.findViewById(android.R.id.text2);
		
		holder.nameView.setText(title);
		holder.specView.setText(subTitle);
		 
		v.setTag(holder);
		
		return v;
	}
	
	@Override
	public final void bindView(View v, Context context, Cursor cursor) {
		
		final String name=cursor.getString(cursor.getColumnIndex(MaterialColumns.completeColumn));
		final String weight=cursor.getString(cursor.getColumnIndex("ZDENSITY"));	
		final String specWeight=(CalcSession.getInstance().unitSetting == 1) ? weightFormat.format(Double.valueOf(weight).doubleValue()*0.036127) : weight; 	    // kg/dm3 to lb/in3
		String subTitle=context.getString(R.string.MATERIALGROUPVIEW_SPEC_WEIGHT,
				fragment.getString((CalcSession.getInstance().unitSetting == 0 ? R.string.MATERIALGROUPVIEW_SPEC_WEIGHT2 : R.string.MATERIALGROUPVIEW_SPEC_WEIGHT2_IMPERIAL),specWeight));
		
		// Expects a view built by the method above. Any other view has no ViewHolder tag.
		ViewHolder holder = (ViewHolder) v.getTag();

		holder.nameView.setText(name);
		holder.specView.setText(subTitle);
	}
}
