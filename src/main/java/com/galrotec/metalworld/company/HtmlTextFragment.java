/*
 * Shows one pager page. newInstance stores the HTML in the fragment's arguments and onCreate
 * copies it into htmltext. onCreateView, which the fragment lifecycle runs after onCreate, loads
 * that text into the layout's WebView over a transparent background.
 */
package com.galrotec.metalworld.company;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galrotec.metalworld.R;

public final class HtmlTextFragment extends Fragment {

	private String htmltext;

	/**
	 * The text travels in arguments rather than a constructor parameter because the fragment
	 * manager keeps arguments when it recreates a fragment, so a restored page shows the same
	 * HTML.
	 */
	public static Fragment newInstance(String htmltext) {
		HtmlTextFragment fragment = new HtmlTextFragment();
		Bundle args = new Bundle();
		args.putString("text", htmltext);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_company,
				container, false);		
		WebView webView = (WebView) rootView.findViewById(R.id.webview);
		webView.loadDataWithBaseURL(null, htmltext, "text/html", "utf-8", null);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// software layer so the transparent background is honoured
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.setBackgroundColor(Color.TRANSPARENT);
		return rootView;		
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		htmltext = getArguments() != null ? getArguments().getString("text") : "";
	}
}
