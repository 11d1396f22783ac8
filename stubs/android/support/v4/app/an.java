// Stand-in for the support library's LoaderManager.LoaderCallbacks, in the simplified form the
// app uses (one loader, no id or arguments).
package android.support.v4.app;

public interface an {
	/** onCreateLoader */
	android.support.v4.a.j a();

	/** onLoadFinished, with the loaded data (a Cursor) */
	void a(Object data);

	/** onLoaderReset */
	void b();
}
