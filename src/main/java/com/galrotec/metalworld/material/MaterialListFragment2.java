/*
 * Lists the materials behind a content URI given as an argument, loading rows in the background
 * through a CursorLoader and drawing them with MaterialListAdapter. newInstance stores the URI and
 * title; onActivityCreated builds the adapter and then starts loader 0, which queries that URI
 * with the fixed projection and sort order. onLoadFinished and onLoaderReset swap cursors in and
 * out of the adapter. Tapping a row opens ShapeFragment for that row's id.
 */
package com.galrotec.metalworld.material;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.provider.MaterialColumns;

public final class MaterialListFragment2 extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	
	private MaterialListAdapter listAdapter;
	/**
	 * _id supplies the row id that onListItemClick receives, and ZDENSITY is read by name in the
	 * adapter for the weight line.
	 */
	private final String[] projection = new String[] { "ZMATERIALDESCRIPTION._id", MaterialColumns.completeColumn, "ZDENSITY" };
	
	/**
	 * Creating the fragment here guarantees that onCreateLoader and onResume find the uri and
	 * title arguments.
	 */
	public static MaterialListFragment2 newInstance(final String uri, final String title) {
		MaterialListFragment2 f = new MaterialListFragment2();
		
		// supply input parameters
		Bundle args = new Bundle();
		args.putString("uri", uri);
		args.putString("title", title);
		f.setArguments(args);
		
		return f;
    }
	
	@Override
	public final void onListItemClick(ListView l, View v, int position, long id) {
        ((MaterialActivity) getActivity()).showFragment(ShapeFragment.newInstance(id));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_material_list, container, false);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(true);
	}
	
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.activity_material, menu);
        // Checked every time the menu is built, so the cart item follows MaterialList's current
        // state.
        if(MaterialList.getInstance().hasEntries()){
       		menu.findItem(R.id.menu_cart).setVisible(true);
       	} else{
       		menu.findItem(R.id.menu_cart).setVisible(false);
       	}        
    }
	
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
    	final Uri baseUri = Uri.parse(getArguments().getString("uri"));
        return new CursorLoader(
            getActivity(),         // activity context
            baseUri,          // Table to query
            projection,     // Projection to return
            null,           // No selection clause
            null,           // No selection arguments
            MaterialColumns.matchAscOrder
        );
    }
    
    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    	// listAdapter is always set here, because initLoader is only called after the adapter is
    	// created in onActivityCreated.
    	listAdapter.swapCursor(data);
    	
    }
    
    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        listAdapter.swapCursor(null);
    }
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// These satisfy SimpleCursorAdapter, but MaterialListAdapter fills both text views itself
		// in newView and bindView.
		final String[] from = new String[] { MaterialColumns.completeColumn,"ZDENSITY" };
		final int[] to = new int[] { android.R.id.text1, android.R.id.text2 };
		
		listAdapter = new MaterialListAdapter(this, getActivity(), from, to);
        setListAdapter(listAdapter);
        
        // initialize the loader
        getLoaderManager().initLoader(0, null, this);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		getActivity().setTitle(getArguments().getString("title"));
	}
}
