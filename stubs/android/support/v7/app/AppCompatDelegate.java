// Stand-in for the support library's AppCompatDelegate (the code never names it; o.c() returns
// it): gives the activity's action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatDelegate {
	private final Activity activity;

	AppCompatDelegate(Activity activity) {
		this.activity = activity;
	}

	/** getSupportActionBar: null when the window has no action bar. */
	public a a() {
		ActionBar bar = activity.getActionBar();
		return bar == null ? null : new a(bar);
	}
}
