/*
 * Shows the news titles in a one-line list, with NEWS_TITLE_2 first and NEWS_TITLE_1 second. A tap
 * opens NewsDetail with the matching number and the "galrotec_news" reference. The title list is
 * rebuilt from scratch in each onCreateView.
 */
package com.galrotec.metalworld.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galrotec.metalworld.R;

import java.util.ArrayList;

/**
 * Lists the news entries, newest first.
 */
public final class GalrotecNewsFragment extends ListFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news_galrotec, container, false);

	    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.BIKARNEWS_TITLE);
	    
	    ListView listView = (ListView) v.findViewById(android.R.id.list);
	    ArrayList titles = new ArrayList();
	    
		// Uses the same descending loop as the app updates list, so position 0 holds entry 2;
		// onListItemClick relies on this order when it computes 2 - position.
		for (int i=2; i > 0; i--) {
		    int idTitle = getResources().getIdentifier("NEWS_TITLE_" + i, "string", getActivity().getPackageName());
			titles.add (getString(idTitle));
		}

		listView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, titles));
        
        return v;
    }    

	@Override
	public final void onListItemClick(ListView l, View v, int position, long id) {
		Intent detailIntent = new Intent(getActivity(), NewsDetail.class);
		// entries are listed in reverse order
		detailIntent.putExtra("id", 2 - position);
		// "galrotec_news" selects the news branch in NewsDetail, which reads NEWS_TITLE_n and
		// NEWS_TEXT_n.
		detailIntent.putExtra("ref","galrotec_news");
		startActivity(detailIntent);
	}
}
