package com.galrotec.metalworld.contact;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galrotec.metalworld.R;

/**
 * Displays the contact details in a web view
 */
public final class ContactDetailFragment extends Fragment {

	/**
	 * Builds the whole page on each call; nothing is kept in fields, so a re-created view simply
	 * rebuilds the HTML from the current resources.
	 */
	@Override
	@SuppressLint("NewApi")
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View baseview = inflater.inflate(R.layout.activity_contact_detail, container, false);
		
	    String version = "";
	    try {
	        // getActivity() must be non-null here, which holds during onCreateView while the
	        // fragment is attached.
	        PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
	        version = pInfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	        // getPackageInfo throws this checked exception only if the package name is unknown; in
	        // that case the page shows the fixed version "1.00".
	        version = "1.00";
	    }
	    
	    String copyright = String.format(getString(R.string.PAGE_APP_COPYRIGHT), version);
		// The table alternates a two-column headline row with a row holding left and right text
		// cells. The stylesheet is linked from the app's assets, and resource strings are inserted
		// unescaped, so any markup they contain renders as HTML.
		String htmltable = "<htm><head><link rel='stylesheet' type='text/css' href='file:///android_asset/galrotec.css' /></head><body><table width='98%' vertical-align='top'><tr><td colspan='2'><div id='headline_contact_top'><p>"+getResources().getString(R.string.GALROTEC_DELIVERY_NOTICE)+"</p></div></td></tr><tr><td colspan='2' width='100%'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_7_1)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_7_2)+"</div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.PAGE_CONTACT_TEL1)+"</div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_7_4)+"</div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.PAGE_CONTACT_TEL2)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_8_2)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_8_3)+"</div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.PAGE_CONTACT_TEL3)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_8_5)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_8_6)+"</div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.PAGE_CONTACT_TEL4)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_8_8)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_8_9)+"<br><br><br></div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.PAGE_CONTACT_TEL5)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_9_3)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_9_4)+"</div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.PAGE_CONTACT_TEL6)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_9_6)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_9_7)+"<br><br><br></div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.PAGE_CONTACT_TEL7)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_9_9)+"</p></div></td></tr><tr><td width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_9_10)+"<br><br><br></div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.PAGE_CONTACT_TEL8)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_LATAM_COUNTRY)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_LATAM_TITLE)+"<br><br></div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.COMPANYPROFILE_LATAM_CONTACT)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_FR_COUNTRY)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_FR_TITLE)+"<br></div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.COMPANYPROFILE_FR_CONTACT)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_CN_COUNTRY)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_CN_TITLE)+"<br></div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.COMPANYPROFILE_CN_CONTACT)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.COMPANYPROFILE_US_COUNTRY)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.COMPANYPROFILE_US_TITLE)+"<br></div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.COMPANYPROFILE_US_CONTACT)+"</div></td></tr> <tr><td colspan='2'><div id='headline_contact'><p>"+getResources().getString(R.string.PAGE_CONTACT_DEVELOPER)+"</p></div></td></tr><tr><td style='vertical-align:top;' width='50%'><div id='smalltext_left_contact'>"+getResources().getString(R.string.PAGE_CONTACT_OS)+"</div></td><td style='vertical-align:top;' width='50%'><div id='smalltext_right_contact'>"+getResources().getString(R.string.PAGE_CONTACT_OSTEL)+"</div></td></tr><tr><td colspan='2'><div id='smalltext_middle_contact'><p>"+getResources().getString(R.string.CONTACTFORM_LANGUAGE_NOTICE_HTML)+"</p></div></td></tr><tr><td colspan='2'><div id='smalltext_middle_contact'><p>"+copyright+"</p><br></div></td></tr></table></body></html>";
		
		WebView webView = (WebView)baseview.findViewById(R.id.webview);
			 
		// The null base URL and null history URL mean the page has no real origin. Unlike
		// loadData, this call does not need '#' or '%' in the HTML percent-encoded.
		webView.loadDataWithBaseURL(null, htmltable, "text/html", "utf-8", null);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// Sets the WebView's default font size; rules in the linked stylesheet can still override
		// it.
		webView.getSettings().setDefaultFontSize(13);

        // setLayerType exists only from API 11 on, which is why the call is guarded by this check
        // and the NewApi lint warning is suppressed on the method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) //Hardware acceleration off for this view, for the transparent background
		{
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		// The transparent background lets the layout behind the WebView show through the page.
		webView.setBackgroundColor(Color.TRANSPARENT); //Use transparent background

	    // Returns the inflated root, not the WebView, so the whole layout becomes the fragment's
	    // view.
	    return baseview;
	}
}
