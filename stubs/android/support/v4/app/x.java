// Stand-in for the support library's FragmentPagerAdapter: makes the page fragments and puts them
// into the ViewPager (android.support.v4.view.ViewPager) through the FragmentManager.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class x {
	private final q manager;
	private Fragment primary;

	public x(q manager) {
		this.manager = manager;
	}

	/** getItem: a new fragment for the page */
	public abstract Fragment a(int position);

	/** The number of pages. */
	public abstract int getCount();

	/** setPrimaryItem: the shown page's fragment gets the options menu. */
	public void a(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != primary) {
			if (primary != null) {
				primary.setMenuVisibility(false);
			}
			fragment.setMenuVisibility(true);
			primary = fragment;
		}
	}

	/**
	 * Shows the page's fragment in the container in place of the previous one (null for none):
	 * the previous one is detached, the page's one re-attached or made and added. Returns it.
	 */
	public Object showPage(ViewGroup container, int position, Object previous) {
		android.app.FragmentTransaction transaction = manager.fm.beginTransaction();
		if (previous != null) {
			transaction.detach((Fragment) previous);
		}
		String tag = "android:switcher:" + container.getId() + ":" + position;
		Fragment fragment = (Fragment) manager.fm.findFragmentByTag(tag);
		if (fragment != null) {
			transaction.attach(fragment);
		} else {
			fragment = a(position);
			transaction.add(container.getId(), fragment, tag);
		}
		transaction.commitNowAllowingStateLoss();
		return fragment;
	}
}
