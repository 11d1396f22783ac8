package com.galrotec.metalworld.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.o;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrotec.metalworld.R;

/**
 * Menu of the contact fragment
 */
public final class ContactMenuFragment extends Fragment {
	/**
	 * attachToRoot is false because the fragment host attaches the returned view; attaching it
	 * here as well would add it to the container twice.
	 */
	@Override
	public final View a(LayoutInflater inflater, ViewGroup container) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_contact_menu, container, false);
	}
	
	/**
	 * Sets the tab title once the activity is created.
	 */
	@Override
	public final void d(Bundle savedInstanceState) {
		((o)D).c().a().a(R.string.TAB_TITLE_CONTACT);
		super.d(savedInstanceState);

	}
}
