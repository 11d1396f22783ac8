// Stand-in for the support library's LoaderManager (the code never names it; Fragment.i() returns
// it): loads the callbacks' loader synchronously and hands the data on.
package android.support.v4.app;

import android.database.Cursor;

public class LoaderManager {
	private an callbacks;
	private Object data;

	/** initLoader: loads once, then hands the (kept) data to the callbacks. */
	public void a(an callbacks) {
		this.callbacks = callbacks;
		if (data == null) {
			data = callbacks.a().e();
		}
		callbacks.a(data);
	}

	/** The fragment is going: the callbacks let go of the data, then it is closed. */
	void reset() {
		if (callbacks != null) {
			callbacks.b();
		}
		if (data instanceof Cursor) {
			((Cursor) data).close();
		}
		callbacks = null;
		data = null;
	}
}
