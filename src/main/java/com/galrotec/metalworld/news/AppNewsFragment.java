/*
 * Builds the app-updates list and hands a tapped entry to NewsDetail. onCreateView reads the
 * numbered string resources UPDATES_DATE_n and UPDATES_TITLE_n for n from 2 down to 1. It puts
 * each pair into a map and binds the maps to a two-line list row. A tap starts NewsDetail with the
 * entry number and the "app_news" reference, so the detail screen reads the same numbered
 * resources.
 */
package com.galrotec.metalworld.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galrotec.metalworld.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the app update entries, newest first.
 */
public final class AppNewsFragment extends ListFragment {

	/**
	 * Kept with the fragment instance, so it survives a new view being built when the fragment
	 * returns from the back stack.
	 */
	private ArrayList items = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news_app, container, false);
        
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.APPUPDATES_TITLE);
		
		ListView listView = (ListView) v.findViewById(android.R.id.list);
		
		// Without this, a second onCreateView would append another two entries to the old ones.
		items.clear();
		
		// Counting down puts entry 2 at position 0 and entry 1 at position 1. getIdentifier
		// returns 0 for a missing name, and getString(0) then throws.
		for (int i=2; i > 0; i--) {
		    int idDate = getResources().getIdentifier("UPDATES_DATE_" + i, "string", getActivity().getPackageName());
		    int idTitle = getResources().getIdentifier("UPDATES_TITLE_" + i, "string", getActivity().getPackageName());
			String date = getString(idDate);
			String title = getString(idTitle);
			HashMap item = new HashMap();
			item.put("title", title);
			item.put("year", date);
			// Stored but not bound to a row view; the click handler works the number out from the
			// position instead.
			item.put("id", Integer.toString(i));
			items.add(item);
		}		
		
		// "title" goes to text1 and "year", which holds the date string, goes to text2.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(),
				items,
				android.R.layout.simple_list_item_2,
				new String[] { "title", "year" },
				new int[] { android.R.id.text1, android.R.id.text2 });
	
		listView.setAdapter(adapter);
        
        return v;
    }
    
	@Override
	public final void onListItemClick(ListView l, View v, int position, long id) {
		Intent detailIntent = new Intent(getActivity(), NewsDetail.class);
		// entries are listed in reverse order
		detailIntent.putExtra("id", 2 - position);
		detailIntent.putExtra("ref", "app_news");
		startActivity(detailIntent);
	}    
}
