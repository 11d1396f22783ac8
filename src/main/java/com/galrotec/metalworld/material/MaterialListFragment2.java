package com.galrotec.metalworld.material;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.aj;
import android.support.v4.app.an;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.provider.MaterialColumns;

/**
 * Lists the materials found at the "uri" argument. Tapping a row opens ShapeFragment for that row
 * id.
 */
public final class MaterialListFragment2 extends aj implements an {
	
	private MaterialListAdapter listAdapter;
	/**
	 * Must include completeColumn and ZDENSITY, because the adapter binds and reads both by name.
	 * The _id column is qualified by its table.
	 */
	private final String[] projection = new String[] { "ZMATERIALDESCRIPTION._id", MaterialColumns.completeColumn, "ZDENSITY" };
	
	public static MaterialListFragment2 newInstance(final String uri, final String title) {
		MaterialListFragment2 f = new MaterialListFragment2();
		
		// supply input parameters
		Bundle args = new Bundle();
		args.putString("uri", uri);
		args.putString("title", title);
		f.f(args);
		
		return f;
    }
	
	@Override
	public final void a(ListView l, View v, int position, long id) {
		ShapeFragment sl = ShapeFragment.newInstance(id);
        ((MaterialActivity) D).showFragment(sl);
	}

	@Override
	public final View a(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_material_list, container, false);
	}
	
	@Override
	public final void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		
		h();
	}
	
	@Override
	public final void a(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.activity_material, menu);
        // The cart item is visible only while MaterialList has entries.
        if(MaterialList.getInstance().hasEntries()){
       		menu.findItem(R.id.menu_cart).setVisible(true);
       	} else{
       		menu.findItem(R.id.menu_cart).setVisible(false);
       	}        
    }
	
    @Override
    public final android.support.v4.a.j a() {
    	// Relies on the "uri" argument set in newInstance. An instance built without it has no URI
    	// to parse.
    	final Uri baseUri = Uri.parse(r.getString("uri"));
        return new android.support.v4.a.d(
            D,         // activity context
            baseUri,          // Table to query
            projection,     // Projection to return
            MaterialColumns.matchAscOrder
        );
    }
    
    @Override
    public final void a(Object loader) {
        // The argument is cast to Cursor, so any other type throws ClassCastException.
        Cursor c=(Cursor)loader;
    	listAdapter.b(c);
    	
    }
    
    @Override
    public final void b() {
        listAdapter.b(null);
    }
	
	@Override
	public final void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);

		// Pairs by index: completeColumn to text1, ZDENSITY to text2. Both arrays must keep the
		// same length and order.
		final String[] mFrom = new String[] { MaterialColumns.completeColumn,"ZDENSITY" };
		final int[] mTo = new int[] { android.R.id.text1, android.R.id.text2 };
		
		// Must be created before the loader starts below, because the cursor callbacks use
		// listAdapter without a null check.
		listAdapter = new MaterialListAdapter(this, D, mFrom, mTo);
        a(listAdapter);
        
        // initialize the loader
        i().a(this);
	}
	
	@Override
	public final void l() {
		super.l();
		// Title comes from the "title" argument given to newInstance.
		D.setTitle(r.getString("title"));
	}
}
