/*
 * Inflates the news menu layout and sets the action bar title once the hosting activity exists.
 * The host must be an AppCompatActivity with a support action bar, or the cast or the title call
 * fails.
 */
package com.galrotec.metalworld.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrotec.metalworld.R;

public final class NewsMenuFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_menu, container, false);
    }
    
    /**
     * The title is set here, after the activity's onCreate has run, rather than in onCreateView.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
    	((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.NEWS_VIEW_TITLE);    	
        super.onActivityCreated(savedInstanceState);
    }
}
