// Stand-in for the support library's Loader: something that loads data, here synchronously.
package android.support.v4.a;

public abstract class j {
	/** loadInBackground: loads and returns the data. */
	public abstract Object e();
}
