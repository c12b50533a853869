package jd.dd.waiter.ui.util;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.MotionEvent;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
	private float downY;
	private float downX;
	private boolean intercepted;
	private int touchSlop;

	protected VerticalSwipeRefreshLayout() {
		super(null);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean handled = false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				downX = ev.getX();
				intercepted = false;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				intercepted = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!intercepted) {
					final float y = ev.getY();
					final float x = ev.getX();
					final float xDiff = Math.abs(x - downX);
					final float yDiff = Math.abs(y - downY);
					// A mainly sideways move beyond touchSlop is left to the children for the rest
					// of the gesture. touchSlop is never set here, so it stays 0.
					if (xDiff > touchSlop && xDiff > yDiff) {
						intercepted = true;
						return handled;
					}
					break;
				}
				// Once a sideways drag is seen, later moves are not offered to the refresh layout.
				return handled;
			default:
				break;
		}
		handled = super.onInterceptTouchEvent(ev);
		return handled;
	}
}
