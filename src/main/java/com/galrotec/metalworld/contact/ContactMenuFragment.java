package com.galrotec.metalworld.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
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
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_contact_menu, container, false);
	}
	
	/**
	 * Sets the tab title once the activity is created.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.TAB_TITLE_CONTACT);
		super.onActivityCreated(savedInstanceState);

	}
}
