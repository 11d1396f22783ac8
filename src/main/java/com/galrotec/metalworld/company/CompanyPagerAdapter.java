/*
 * Supplies the thirteen pages of the company pager, each a fragment showing an HTML document built
 * from string resources and bundled images. It also keeps a row of indicator images in the
 * activity in step with the current page. getItem puts a per-position body between a fixed
 * doctype, head and closing tags and hands the text to HtmlTextFragment. The body's header box
 * takes its pixel size from fields the activity computes in onCreate. setPrimaryItem looks up the
 * indicator views by id name, marks them all unselected, then marks the one numbered position + 1.
 */
package com.galrotec.metalworld.company;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrotec.metalworld.R;

final class CompanyPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The hosting activity, used for string resources, the header size fields and finding the
	 * indicator views in its layout.
	 */
	final CompanyActivity activity;
	
	public CompanyPagerAdapter(CompanyActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Must match the cases 0 to 12 in getItem and the indicators viewPager1 to viewPager13
		// that setPrimaryItem highlights; a larger count without new cases yields empty pages.
		return 13;
	}

	/**
	 * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
	 * position yet, so each page's HTML, including the header size, is built once and then reused.
	 */
	@Override
	public final Fragment getItem(int position) {
		// XML prologue and XHTML Basic 1.1 doctype placed ahead of the head section.
		String startText = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML Basic 1.1//EN\" "
				+ "  \"http://www.w3.org/TR/xhtml-basic/xhtml-basic11.dtd\">";
		// Overwritten by each case; default returns before it is used.
		String contentText = "";
		// The viewport meta pins the page to the device width and turns off zooming; the linked
		// stylesheet comes from the app's assets folder.
		String headText = "<html><head><meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1, maximum-scale=1\" /><link rel='stylesheet' type='text/css' href='file:///android_asset/galrotec.css' /></head><body>";
		String endText = "</body></html>";
		
		// Resource strings are concatenated without escaping, so any < or & inside them is parsed
		// as HTML. Asset and id numbers follow position + 1 up to position 8; positions 9 and 10
		// reuse the page-9 ids, position 11 uses the 10 ids and strings, and position 12 uses OS
		// and 11.
		switch (position) {
		// First page: one caption over the picture, then a headline, a subtitle and an hr
		// separator, the last two found only here, above left and right text columns.
		case 0:
			// Every page opens with this 'image' box sized from the activity's fields, with the
			// picture at 100% width inside it; a 1080-pixel-wide screen gives height='357px'
			// width='1080px'. Captions sit in divs after the picture inside the same box.
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile1.png' width='100%'/>"
							+ "<div id='image_headline1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_1_5)
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div id='headline1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_1_1)
							+ "</div>"
							+ "<div id='subtitle1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_1_2)
							+ "</div>"
							+ "<div id='separator1'>"
							+ "<hr>"
							+ "</div>"
							+ "<div class='left' id='smalltext_left1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_1_3)
							+ "</div>" 
							+ "<div class='right' id='smalltext_right1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_1_4)
							+ "</div>";
			break;
		// Caption joins 2_9 and 2_1 across a line break; headline 2_6 and columns 2_7 and 2_8
		// follow.
		case 1:
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile2.png' width='100%' />"
							+ "<div id='image_headline2'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_2_9)
							+ "<br />"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_2_1)
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div id='headline2'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_2_6)
							+ "</div>"
							+ "<div class='left' id='smalltext_left2'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_2_7)
							+ "</div>" 
							+ "<div class='right' id='smalltext_right2'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_2_8)
							+ "</div>";
			break;
		// The right column also ends with a second picture at 80% width after text 3_3.
		case 2:
			// The image captions on this page take the COMPANYPROFILE_2_x strings not used on the
			// previous page, except COMPANYPROFILE_2_1, which is on both pages. Editing it changes both.
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile3.png' width='100%' />"
							+ "<div id='image_headline3_1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_2_1)
							+ "</div>"
							+ "<div id='image_headline3_2'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_2_5)
							+ "</div>"
							+ "<div id='image_headline3_3'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_2_3)
							+ "</div>"
							+ "<div id='image_headline3_4'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_2_2)
							+ "</div>"
							+ "<div id='image_headline3_5'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_2_4)
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div id='headline3'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_3_1)
							+ "</div>"
							+ "<div class='left' id='smalltext_left3'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_3_2) 
							+ "</div>"
							+ "<div class='right' id='smalltext_right3'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_3_3)
							+ "<img src='file:///android_asset/comProfile3_RightBottom.png' width='80%' />"
							+ "</div>";
			break;
		// Six caption slots carry 4_1 to 4_6 in order; unlike the first three pages, the column
		// divs carry ids only, without the 'left' and 'right' classes.
		case 3:
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile4.png' width='100%' />"
							+ "<div id='image_headline4_1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_4_1)
							+ "</div>"
							+ "<div id='image_headline4_2'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_4_2)
							+ "</div>"
							+ "<div id='image_headline4_3'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_4_3)
							+ "</div>"
							+ "<div id='image_headline4_4'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_4_4)
							+ "</div>"
							+ "<div id='image_headline4_5'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_4_5)
							+ "</div>"
							+ "<div id='image_headline4_6'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_4_6)
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div id='headline4'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_4_7)
							+ "</div>"
							+ "<div id='smalltext_left4'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_4_8) 
							+ "</div>"
							+ "<div id='smalltext_right4'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_4_9) 
							+ "</div>";
			break;
		// Each column is an outer div with the 'left' or 'right' class around an inner div with
		// the id, and each column's picture comes before its text.
		case 4:
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile5.png' width='100%' />"
							+ "<div id='image_headline5_1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_5_1)
							+ "<br />"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_5_2)
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div class='left'>"
							+ "<div id='smalltext_left5'>"
							+ "<img src='file:///android_asset/comProfile5_Left.png' />"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_5_3) 
							+ "</div>"
							+ "</div>" 
							+ "<div class='right'>"
							+ "<div id='smalltext_right5'>"
							+ "<img src='file:///android_asset/comProfile5_Right.png' />"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_5_4) 
							+ "</div>"
							+ "</div>";
			break;
		// Same nested column layout as the previous page; the right column's inner div uses the id
		// smalltext_right5, so a stylesheet rule for that id applies to both pages.
		case 5:
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile6.png' width='100%' />"
							+ "<div id='image_headline6_1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_6_1)
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div class='left'>"
							+ "<div id='smalltext_left6'>"
							+ "<img src='file:///android_asset/comProfile6_Left.png' />"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_6_2) 
							+ "</div>"
							+ "</div>" 
							+ "<div class='right'>"
							+ "<div id='smalltext_right5'>"
							+ "<img src='file:///android_asset/comProfile6_Right.png' />"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_6_3) 
							+ "</div>"
							+ "</div>";
			break;
		// Two captions, 7_6 and 7_7; the left column stacks 7_2 and 7_4 with three line breaks
		// between them, the right column 7_3 and 7_5 with two.
		case 6:
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile7.png' width='100%'/>"
							+ "<div id='image_headline7_1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_7_6)
							+ "</div>"
							+ "<div id='image_headline7_2'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_7_7)
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div id='headline7'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_7_1)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left7'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_7_2) 
							+ "<br />"
							+ "<br />"
							+ "<br />"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_7_4) 
							+ "</div>"
							+ "<div id='smalltext_right7'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_7_3) 
							+ "<br />"
							+ "<br />"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_7_5) 
							+ "</div>";
			break;
		// Three blocks, each a headline with left and right columns, take 8_2 to 8_10 in that
		// order, split by three line breaks; the ids repeat in each block. activity.getString
		// returns the same text as getResources().getString.
		case 7:
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile8.jpg' width='100%'/>"
							+ "<div id='image_headline8_1'>"
							+ activity.getString(R.string.COMPANYPROFILE_KORBUSSEN_DESC_1)
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div id='headline8'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_8_2)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left8'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_8_3) 
							+ "</div>"
							+ "<div id='smalltext_right8'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_8_4) 
							+ "</div>"		
							+ "<br />"
							+ "<br />"
							+ "<br />"
							+ "<div id='headline8'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_8_5)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left8'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_8_6) 
							+ "</div>"
							+ "<div id='smalltext_right8'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_8_7) 
							+ "</div>"	
							+ "<br />"
							+ "<br />"
							+ "<br />"
							+ "<div id='headline8'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_8_8)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left8'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_8_9) 
							+ "</div>"
							+ "<div id='smalltext_right8'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_8_10) 
							+ "</div>";
			break;
		// Same three-block layout as the previous page with 9_3 to 9_11; the second caption div
		// holds no text.
		case 8:
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile9.jpg' width='100%'/>"
							+ "<div id='image_headline9_1'>"
							+ activity.getString(R.string.COMPANYPROFILE_KORBUSSEN_DESC_2)
							+ "</div>"
							+ "<div id='image_headline9_2'>"
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div id='headline9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_9_3)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_9_4) 
							+ "</div>"
							+ "<div id='smalltext_right9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_9_5) 
							+ "</div>"		
							+ "<br />"
							+ "<br />"
							+ "<br />"
							+ "<div id='headline9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_9_6)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_9_7) 
							+ "</div>"
							+ "<div id='smalltext_right9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_9_8) 
							+ "</div>"	
							+ "<br />"
							+ "<br />"
							+ "<br />"
							+ "<div id='headline9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_9_9)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_9_10) 
							+ "</div>"
							+ "<div id='smalltext_right9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_9_11) 
							+ "</div>";
			break;
		// Two blocks on the page-9 ids, one per region string set, each a country headline with
		// its title on the left and contact on the right: FR first, then LATAM.
		case 9:
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile10.jpg' width='100%'/>"
							+ "<div id='image_headline9_1'>"
							+ activity.getString(R.string.COMPANYPROFILE_KORBUSSEN_DESC_3)
							+ "</div>"
							+ "</div>"
							+ "<br />"
							+ "<div id='headline9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_FR_COUNTRY)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_FR_TITLE) 
							+ "</div>"
							+ "<div id='smalltext_right9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_FR_CONTACT) 
							+ "</div>"		
							+ "<br />"
							+ "<br />"
							+ "<br />"
							+ "<div id='headline9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_LATAM_COUNTRY)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_LATAM_TITLE) 
							+ "</div>"
							+ "<div id='smalltext_right9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_LATAM_CONTACT) 
							+ "</div>";
			break;
		// Same two-block layout as position 9, for US then CN, with an empty second caption div as
		// on position 8.
		case 10:
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile11.jpg' width='100%'/>"
							+ "<div id='image_headline9_1'>"
							+ activity.getString(R.string.COMPANYPROFILE_KORBUSSEN_DESC_4)
							+ "</div>"
							+ "<div id='image_headline9_2'>"
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div id='headline9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_US_COUNTRY)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_US_TITLE) 
							+ "</div>"
							+ "<div id='smalltext_right9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_US_CONTACT) 
							+ "</div>"		
							+ "<br />"
							+ "<br />"
							+ "<br />"
							+ "<div id='headline9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_CN_COUNTRY)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_CN_TITLE) 
							+ "</div>"
							+ "<div id='smalltext_right9'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_CN_CONTACT) 
							+ "</div>";
			break;
		// Five caption slots of which the first two stay empty, so strings 10_3 to 10_5 fill slots
		// three to five; headline 10_6 and columns 10_7 and 10_8 follow.
		case 11:
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfile12.png' width='100%' />"
							+ "<div id='image_headline10_1'>"
							+ "</div>"
							+ "<div id='image_headline10_2'>"
							+ "</div>"
							+ "<div id='image_headline10_3'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_10_3)
							+ "</div>"
							+ "<div id='image_headline10_4'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_10_4)
							+ "</div>"
							+ "<div id='image_headline10_5'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_10_5)
							+ "</div>"
							+ "</div>" 
							+ "<br />"
							+ "<div id='headline10'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_10_6)
							+ "</div>"
							+ "<div id='smalltext_left10'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_10_7) 
							+ "</div>"
							+ "<div id='smalltext_right10'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_10_8) 
							+ "</div>";
			break;
		// No caption divs: a line break follows the picture, then the OS_1 and OS_2 texts, with a
		// further picture beside OS_2.
		case 12:
			// This is the last page with content. Its position, 12, selects the last indicator,
			// viewPager13, which setPrimaryItem highlights after its loop has cleared them all.
			contentText = "<div id='image' height='" + activity.imageHeight + "px' width='" + activity.imageWidth + "px' >"
							+ "<img src='file:///android_asset/comProfileOS.png' width='100%' />"
							+ "<br />"
							+ "<div id='smalltext_left11_1'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_OS_1)
							+ "</div>"
							+ "<br />"
							+ "<div id='smalltext_left11_2'>"
							+ activity.getResources().getString(R.string.COMPANYPROFILE_OS_2)
							+ "</div>"
							+ "<div id='smalltext_right11_2'>"
							+ "<img src='file:///android_asset/oscillationcode.png'>"
							+ "</div>";
			break;
		default:
			// unknown pages get an empty document
			return HtmlTextFragment.newInstance("");
		}
		// Order is prologue and doctype, head with its opening body tag, page body, then the
		// closing tags; the fragment loads this text as it is.
		return HtmlTextFragment.newInstance(startText+headText+contentText+endText);
	}   

	/**
	 * Called by the ViewPager whenever it sets the current page, and it can repeat for the same
	 * page, so the method rebuilds every indicator state from scratch rather than tracking the
	 * previous page.
	 */
	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object) {

		// pagination indicators are numbered from 1
		int indicatorPosition = position + 1;
		// Inclusive bound: names viewPager0 to viewPager13, fourteen in all, are tried.
		for (int i=0; i <= 13; i++) {
			// Ids are resolved by name at run time, so renaming an indicator in the layout gives
			// no compile error; getIdentifier then returns 0.
			final int resID = activity.getResources().getIdentifier("viewPager"+i, "id", activity.getPackageName());
			ImageView indicator = (ImageView) activity.findViewById(resID);

			// 0 means no id has that name, and such names are skipped.
			if(resID!=0)
			{
				// Resources.getDrawable with a theme is used from API 22 up, the older overload
				// below that.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
					indicator.setImageDrawable(activity.getResources().getDrawable(R.drawable.paginationmiddle_unselected,activity.getTheme()));
				} else {
					indicator.setImageDrawable(activity.getResources().getDrawable(R.drawable.paginationmiddle_unselected));
				}
			}
		}
		// Indicator names start at 1: position 0 lights viewPager1, position 4 lights viewPager5.
		final int currentResID = activity.getResources().getIdentifier("viewPager"+indicatorPosition, "id", activity.getPackageName());
		ImageView indicator = (ImageView) activity.findViewById(currentResID);
		if(currentResID!=0)
		{
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				indicator.setImageDrawable(activity.getResources().getDrawable(R.drawable.paginationmiddle_selected,activity.getTheme()));
			} else {
				indicator.setImageDrawable(activity.getResources().getDrawable(R.drawable.paginationmiddle_selected));
			}
		}
		// super still runs so FragmentPagerAdapter updates the menu visibility and user-visible
		// hint of the current fragment.
		super.setPrimaryItem(container, position, object);
	}


}
