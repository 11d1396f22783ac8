// Stand-in for the support library's FragmentManager, over the framework's android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class q {
	final FragmentManager fm;

	public q(FragmentManager fm) {
		this.fm = fm;
	}

	/** beginTransaction */
	public ab a() {
		return new ab(fm.beginTransaction());
	}
}
