/*
 * SwipeRefreshLayout that gives up a gesture once it moves mainly sideways. After such a move it
 * stops intercepting until the next down, up or cancel, so that horizontally scrolling children
 * inside keep the gesture. Every other event goes to the normal pull-to-refresh interception.
 */
package jd.dd.waiter.ui.util;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
	private float downY;
	private float downX;
	private boolean intercepted;
	private int touchSlop;

	protected VerticalSwipeRefreshLayout() {
		super(null);
	}

	public VerticalSwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean handled = false;
		// The action is not masked, so multi-touch pointer actions fall to the default case and
		// reach super.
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
				// Once the flag is set, later moves return false without asking super, until a
				// down, up or cancel resets it.
				if (!intercepted) {
					final float y = ev.getY();
					final float x = ev.getX();
					final float xDiff = Math.abs(x - downX);
					final float yDiff = Math.abs(y - downY);
					// A mainly sideways move beyond touchSlop is left to the children for the rest
					// of the gesture. touchSlop comes from the system touch slop for this context.
					if (xDiff > touchSlop && xDiff > yDiff) {
						intercepted = true;
						return handled;
					}
					// For example, a move of 30 sideways and 10 down with a slop of 16 sets the
					// flag, while 10 sideways and 40 down breaks here and lets super decide.
					break;
				}
				return handled;
			default:
				break;
		}
		handled = super.onInterceptTouchEvent(ev);
		return handled;
	}
}
