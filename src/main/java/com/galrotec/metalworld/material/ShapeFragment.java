package com.galrotec.metalworld.material;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.provider.DeliveryColumns;
import com.galrotec.metalworld.provider.MaterialColumns;
import com.galrotec.metalworld.provider.MaterialContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment which loads the material information, creates the shape spinner
 * list and shows a preview of the currently selected shape material.
 */
public final class ShapeFragment extends Fragment
{
    /**
     * Index of the currently selected shape.
     */
    int shapeIndex;
    /**
     * Description id of the current selected material.
     */
    long descriptionId;
    
    /**
     * Used to read material and description info.
     */
    private static final String[] PROJECTION_MATERIAL = new String[] { "ZMATERIAL._id", "ZMATERIALID",
            MaterialColumns.completeColumn };
    
    /**
     * Used to read the delivery columns.
     */
    final static String[] DELIVERY_PROJECTION = new String[] { DeliveryColumns.stateColumn, DeliveryColumns.infoColumn };
    
    /**
     * Names of the possible shapes used for the shape spinner.
     */
    private String[] shapeNames;
    
    /**
     * Stores the "shape index <-> name" relation for all possible shapes.
     */
    Map shapeIndexByName;
    
    /**
     * Stores the icons for all possible shapes.
     */
    SparseArray shapeIcons;
    
    /**
     * Stores the delivery string for each shape index.
     */
    SparseArray shapeDeliveryTexts;
    
    /**
     * Wrapper to create correct instance.
     * 
     * @param descriptionId current description id
     * @return new build fragment instance
     */
    public static ShapeFragment newInstance(long descriptionId) {
        // onCreate reads the "descid" key back into descriptionId. Both sides must use the same
        // key, or the value is lost.
        ShapeFragment result = new ShapeFragment();
        final Bundle args = new Bundle();
        args.putLong("descid", descriptionId);
        result.setArguments(args);
        
        return result;
    }
    
    /**
     * Creates the view. Especially sets up the shape spinner with a
     * ShapeSpinnerAdapter and its selection handler.
     * 
     * @param inflater layout inflater
     * @param container view group for the widgets
     * @return view
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the hierarchy root
        View root = inflater.inflate(R.layout.fragment_material_shape, container, false);
        
        // Create the shapes spinner
        // ///////////////////////////////////////
        Spinner spinner = (Spinner)root.findViewById(R.id.shapeSpinner);
        
        // setup the custom spinner adapter
        spinner.setAdapter(new ShapeSpinnerAdapter(this, getActivity(), shapeNames));
        
        spinner.setOnItemSelectedListener(new ShapeSelectedListener(this));
        
        // choose the default item in the spinner which is set at
        // "shapeIndex"-index. First, we find the name of that shape with
        // that index key
        String default_shape_name = "";
        // shapeIndexByName maps each name to its resource index, so finding the name for
        // shapeIndex means scanning every entry. If no name matches, the next loop finds nothing
        // and the spinner stays at position 0.
        for (Object o : shapeIndexByName.keySet())
        {
            String name = (String)o;
            if (shapeIndex == ((Integer)shapeIndexByName.get(name)).intValue())
                default_shape_name = name;
        }
        
        // Second, we find the index in shape spinner list with a string just
        // found
        int shapeNameIdx = 0;
        // shapeNames was sorted in onCreate, so a spinner position is not a resource index. For
        // example, with resource order {"sheet", "bar"}, "bar" has index 1 but sits at position 0.
        for (int i = 0; i < shapeNames.length; i++)
        {
            if (shapeNames[i].equals(default_shape_name))
            {
                shapeNameIdx = i;
                break;
            }
        }
        // This preselects the shape last confirmed with the continue button, because shapeIndex
        // was read from CalcSession.shapeIndex.
        spinner.setSelection(shapeNameIdx);
        
        // Set the material name
        TextView tv = (TextView)root.findViewById(R.id.material);
        tv.setText(CalcSession.getInstance().materialName);
        tv.setSelected(true); // required for scrolling
        
        tv = (TextView)root.findViewById(R.id.material_enaw1);
        // Shows the first other description of the same material. INVISIBLE keeps the row's space;
        // the second row below uses GONE instead.
        if (CalcSession.getInstance().materials.size() > 0 && CalcSession.getInstance().materials.get(0) != null)
            tv.setText((CharSequence)CalcSession.getInstance().materials.get(0));
        else
            tv.setVisibility(View.INVISIBLE);
        
        tv = (TextView)root.findViewById(R.id.material_enaw2);
        if (CalcSession.getInstance().materials.size() >= 2 && CalcSession.getInstance().materials.get(1) != null)
            tv.setText((CharSequence)CalcSession.getInstance().materials.get(1));
        else
            tv.setVisibility(View.GONE);
        
        root.findViewById(R.id.continueBtn).setOnClickListener(new ContinueClickListener(this));
        
        return root;
    }
    
    /**
     * Stores the arguments needed for the next calculation inside a
     * {@link com.galrotec.metalworld.calc.CalcSession}, called when the
     * fragment is created.
     * 
     * @param saved_instance saved instance state
     */
    @Override
    public final void onCreate(Bundle saved_instance) {
        super.onCreate(saved_instance);
        setHasOptionsMenu(true);
        
        // ContinueClickListener writes shapeIndex, so reopening this fragment restores the previous
        // shape.
        shapeIndex = CalcSession.getInstance().shapeIndex;
        // Without arguments, descriptionId is -1.
        descriptionId = (getArguments() == null) ? (-1) : (getArguments().getLong("descid"));
        
        // Read material info from the database
        Uri uri = Uri.withAppendedPath(MaterialContract.materialDescUri, Long.toString(descriptionId));
        // Only the first row is read. It supplies the session's material name and material id, and
        // the material id builds the next URI.
        Cursor c = new android.support.v4.content.CursorLoader(getActivity(), uri, PROJECTION_MATERIAL, null, null, null).loadInBackground();
        c.moveToFirst();
        
        CalcSession.getInstance().materialName = c.getString(c.getColumnIndex(MaterialColumns.completeColumn));
        CalcSession.getInstance().materialId = c.getLong(c.getColumnIndex("ZMATERIALID"));
        
        c.close();
        
        // Lists every description of the same material in descriptionDescOrder. The current
        // materialName is skipped, so materials holds only the other descriptions.
        uri = Uri.withAppendedPath(MaterialContract.materialUri, Long.toString(CalcSession.getInstance().materialId));
        c = new android.support.v4.content.CursorLoader(getActivity(), uri, PROJECTION_MATERIAL, null, null, MaterialColumns.descriptionDescOrder).loadInBackground();
        // A fresh list each time, so names from an earlier material never remain.
        CalcSession.getInstance().materials = new ArrayList<String>();
        while (c.moveToNext())
        {
            String str = c.getString(c.getColumnIndex(MaterialColumns.completeColumn));
            if (!str.equals(CalcSession.getInstance().materialName))
                CalcSession.getInstance().materials.add(str);
        }
        c.close();
        
        // Get the shape icons from the resources
        // /////////////////////////////
        TypedArray icons_array = getResources().obtainTypedArray(R.array.shape_icon);
        // Get delivery strings from the resources
        // ///////////////////////
        String[] delivery_array = getResources().getStringArray(R.array.shapes_delivery);
        
        // Get shape names from the resources
        // /////////////////////////////////////
        shapeNames = getResources().getStringArray(R.array.shapes);
        // We have to create the shape bookkeeping
        shapeIndexByName = new HashMap();
        shapeIcons = new SparseArray();
        shapeDeliveryTexts = new SparseArray();
        // Index i ties each name to its icon and delivery text. shape_icon and shapes_delivery
        // must follow the order of shapes. shapes_delivery also needs at least as many entries, or
        // delivery_array[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < shapeNames.length; i++)
        {
            shapeIndexByName.put(shapeNames[i], Integer.valueOf(i));
            shapeIcons.put(i, icons_array.getDrawable(i));
            shapeDeliveryTexts.put(i, delivery_array[i]);
        }
        // Recycled only after the loop, because the drawables have to be read first.
        icons_array.recycle();
        
        // sort the shapes alphabetical
        Arrays.sort(shapeNames);
    }
    
    /**
     * Loads the menu and shows the cart item if the material list has entries.
     * 
     * @param menu menu object
     * @param inflater menu inflater
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_material, menu);
        // The cart item reflects MaterialList at the moment the menu is inflated.
        menu.findItem(R.id.menu_cart).setVisible(MaterialList.getInstance().hasEntries());
    }
    
    /**
     * Sets the fragment title.
     */
    @Override
    public final void onResume() {
        super.onResume();
        
        getActivity().setTitle(R.string.SHAPE_CHOOSE);
    }
}
