package com.galrotec.metalworld.material;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.metalworld.R;

/**
 * Lists the alphabetically sorted names. Icons are looked up through each name's resource index.
 */
public final class ShapeSpinnerAdapter extends ArrayAdapter {
    /**
     * Main shape fragment.
     */
    final ShapeFragment fragment;
    
    /**
     * Constructor.
     * 
     * @param shape_fragment main shape fragment
     * @param context the host activity
     * @param shape_names string array of shape names
     */
    public ShapeSpinnerAdapter(ShapeFragment shape_fragment, Context context, String[] shape_names) {
        super(context, android.R.layout.simple_spinner_item, shape_names);
        fragment = shape_fragment;
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Create inflater and hierarchy root
        View root = fragment.getLayoutInflater().inflate(R.layout.shape_spinner_row, parent, false);
        
        // set the string
        TextView text = (TextView)root.findViewById(R.id.string1);
        text.setText((CharSequence)getItem(position));
        // and set the icon
        ImageView icon = (ImageView)root.findViewById(R.id.icon);
        // position follows the sorted order, so the icon is found by name through shapeIndexByName
        // and not by position.
        int shapeIndex = ((Integer)fragment.shapeIndexByName.get(getItem(position))).intValue();
        icon.setImageDrawable((Drawable)fragment.shapeIcons.get(shapeIndex));
        
        return root;
    }
}
