// Stand-in for the support library's ActionBar, over the framework's android.app.ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
	private final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	/** setDisplayHomeAsUpEnabled */
	public void a(boolean showHomeAsUp) {
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	/** setTitle */
	public void a(int resId) {
		bar.setTitle(resId);
	}
}
