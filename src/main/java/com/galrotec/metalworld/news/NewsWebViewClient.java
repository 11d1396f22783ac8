package com.galrotec.metalworld.news;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galrotec.metalworld.calc.AppFiles;

import java.io.File;

final class NewsWebViewClient extends WebViewClient {
	
	private Context context;
	final NewsDetail detail;

	public NewsWebViewClient(NewsDetail detail, Context context) {
		super();
		this.detail = detail;
		this.context = context;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// links of the form http://pdf/<name> open a local PDF document
		if (url.startsWith("http://pdf/")) {
			String filename = url.substring(11);
			try {
		           File pdfFile = AppFiles.getCachedDocument(context, filename);
		           if (pdfFile == null) return true; // no external storage, or the copy failed: nothing to open
		           Uri path = Uri.fromFile(pdfFile);
		           Intent intent = new Intent(Intent.ACTION_VIEW);
		           intent.setDataAndType(path, "application/pdf");
		           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		           // Started through the NewsDetail activity, so no new-task flag is needed.
		           detail.startActivity(intent);
		           return true;
		        } catch (ActivityNotFoundException e) {
		           Toast.makeText(context, 
		               "No Application Available to View PDF", 
		               Toast.LENGTH_SHORT).show();
		           // Every pdf branch returns true, which stops the WebView from trying to load
		           // the pdf host itself.
		           return true;
				}
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
