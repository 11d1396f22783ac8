// Stand-in for the support library's FragmentTransaction, over the framework's
// android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ab {
	private final FragmentTransaction transaction;

	ab(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** replace: shows the fragment in the container with that id */
	public ab a(int containerViewId, Fragment fragment) {
		transaction.replace(containerViewId, fragment);
		return this;
	}

	/** setTransition(TRANSIT_FRAGMENT_OPEN) */
	public ab b() {
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		return this;
	}

	/** addToBackStack(null) */
	public ab c() {
		transaction.addToBackStack(null);
		return this;
	}

	/** commit */
	public int d() {
		return transaction.commit();
	}
}
