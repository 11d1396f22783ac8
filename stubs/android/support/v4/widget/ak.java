// Stand-in for the support library's SimpleCursorAdapter, over the framework's
// android.widget.SimpleCursorAdapter; newView and bindView are handed on to the obfuscated hooks.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

public class ak extends SimpleCursorAdapter {

	/** Starts without a cursor; b(Cursor) gives it one. */
	public ak(Context context, int layout, String[] from, int[] to) {
		super(context, layout, null, from, to, 0);
	}

	/** newView */
	public View a(Context context, Cursor cursor, ViewGroup parent) {
		return super.newView(context, cursor, parent);
	}

	/** bindView */
	public void a(View view, Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
	}

	/** swapCursor: returns the old cursor, unclosed. */
	public Cursor b(Cursor cursor) {
		return swapCursor(cursor);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return a(context, cursor, parent);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		a(view, context, cursor);
	}
}
