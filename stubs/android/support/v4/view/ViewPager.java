// Stand-in for the support library's ViewPager (no framework class does this): a FrameLayout that
// shows one page of its adapter at a time, page 0 first; a horizontal swipe shows the next or the
// previous page. Each shown page is made the adapter's primary item.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.x;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
	private final int swipeSlop;
	private x adapter;
	private int current;
	private Object page;
	private float downX, downY;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		swipeSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
	}

	public void setAdapter(x adapter) {
		this.adapter = adapter;
		page = null;
		// As the real pager, the first page is made on a later pass, once the caller's onCreate is done.
		post(() -> show(0));
	}

	private void show(int position) {
		if (position < 0 || position >= adapter.getCount()) {
			return;
		}
		current = position;
		page = adapter.showPage(this, position, page);
		adapter.a(this, position, page);
	}

	/** Pages get every touch; a swipe that ends far enough sideways turns the page. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && adapter != null) {
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > swipeSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				show(dx < 0 ? current + 1 : current - 1);
			}
		}
		// Taking the whole gesture, so the UP comes here even when no page handles the DOWN.
		return true;
	}
}
