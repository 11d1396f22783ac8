package com.galrotec.metalworld.material;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.aj;
import android.support.v4.app.an;
import android.support.v4.widget.ak;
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
public final class MaterialGroupListFragment extends aj implements an {

	private ak listAdapter;
	/**
	 * The columns of the provider's groups cursor.
	 */
	private final String[] projection = new String[] { "_id", "grpname" };

	@Override
	public final void a(ListView l, View v, int position, long id) {
		Cursor c = (Cursor) l.getItemAtPosition(position);
		String name = c.getString(c.getColumnIndex("grpname"));
		MaterialListFragment2 ml = MaterialListFragment2.newInstance(GroupContract.groupUri + Long.toString(id), name);
		((MaterialActivity) D).showFragment(ml);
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
		menu.findItem(R.id.menu_cart).setVisible(MaterialList.getInstance().hasEntries());
	}

	@Override
	public final android.support.v4.a.j a() {
		return new android.support.v4.a.d(D, GroupContract.groupsUri, projection, null);
	}

	@Override
	public final void a(Object loader) {
		listAdapter.b((Cursor) loader);
	}

	@Override
	public final void b() {
		listAdapter.b(null);
	}

	@Override
	public final void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);

		listAdapter = new ak(D, android.R.layout.simple_list_item_1, new String[] { "grpname" }, new int[] { android.R.id.text1 });
		a(listAdapter);

		i().a(this);
	}

	@Override
	public final void l() {
		super.l();
		D.setTitle(R.string.material_activity_groups);
	}
}
