// Stand-in for the support library's CursorLoader: a Loader that queries the ContentResolver.
package android.support.v4.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class d extends j {
	private final Context context;
	private final Uri uri;
	private final String[] projection;
	private final String sortOrder;

	public d(Context context, Uri uri, String[] projection, String sortOrder) {
		this.context = context;
		this.uri = uri;
		this.projection = projection;
		this.sortOrder = sortOrder;
	}

	/** loadInBackground, called directly: the query's Cursor. */
	@Override
	public Cursor e() {
		return context.getContentResolver().query(uri, projection, null, null, sortOrder);
	}
}
