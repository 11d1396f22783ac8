package com.galrotec.metalworld.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.o;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrotec.metalworld.R;

/**
 * First fragment NewsActivity places in its container. It inflates fragment_news_menu and keeps no
 * state of its own.
 */
public final class NewsMenuFragment extends Fragment {
    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_news_menu, container, false);        
        return v;
    }
    
    @Override
    public final void d(Bundle savedInstanceState)
    {
    	((o) D).c().a().a(R.string.NEWS_VIEW_TITLE);    	
        super.d(savedInstanceState);
    }
}
