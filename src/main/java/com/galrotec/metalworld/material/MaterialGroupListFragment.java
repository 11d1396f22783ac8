/*
 * Lists the material groups from the provider's groups URI through a CursorLoader and a
 * SimpleCursorAdapter. The adapter starts without a cursor and gets one from onLoadFinished. A row
 * tap opens MaterialListFragment2 through MaterialActivity.showFragment, passing a URI built from
 * the row id and the group name. The fragment also inflates the material menu, in which the cart
 * item shows only while the request list has entries.
 */
package com.galrotec.metalworld.material;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.provider.GroupContract;

/**
 * Lists the material groups. Tapping a row opens MaterialListFragment2 for that group.
 */
public final class MaterialGroupListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

	private SimpleCursorAdapter listAdapter;
	/**
	 * The columns of the provider's groups cursor.
	 */
	private final String[] projection = new String[] { "_id", "grpname" };

	@Override
	public final void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter returns its cursor moved to the tapped row, so getString reads that row's
		// values.
		Cursor c = (Cursor) l.getItemAtPosition(position);
		// The id is appended to GroupContract.groupUri as text, for example id 3 appends "3"; the
		// group name becomes the list's title.
		String name = c.getString(c.getColumnIndex("grpname"));
		((MaterialActivity) getActivity()).showFragment(MaterialListFragment2.newInstance(GroupContract.groupUri + Long.toString(id), name));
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
		// Sets the cart item's visibility when the menu is built;
		// MaterialActivity.onPrepareOptionsMenu refreshes it afterwards.
		menu.findItem(R.id.menu_cart).setVisible(MaterialList.getInstance().hasEntries());
	}

	@Override
	public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// No selection or sort order, so rows come in the provider's default order.
		return new CursorLoader(getActivity(), GroupContract.groupsUri, projection, null, null, null);
	}

	@Override
	public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// swapCursor leaves closing the old cursor to the loader, which owns it.
		listAdapter.swapCursor(data);
	}

	@Override
	public final void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor before the loader closes it, so the list never reads a closed cursor.
		listAdapter.swapCursor(null);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Created with a null cursor, so the list stays empty until the loader delivers; flag 0
		// leaves requerying to the loader.
		listAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, null, new String[] { "grpname" }, new int[] { android.R.id.text1 }, 0);
		setListAdapter(listAdapter);

		// Id 0 reuses an existing loader after a configuration change instead of querying again.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Set on every resume, so coming back by the back button restores the groups title after
		// another screen changed it.
		getActivity().setTitle(R.string.material_activity_groups);
	}
}
