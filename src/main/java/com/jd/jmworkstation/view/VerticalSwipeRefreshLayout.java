/*
 * Stops the refresh layout from intercepting a gesture once the finger has moved sideways more
 * than the system touch slop from where it went down; otherwise the choice is left to
 * SwipeRefreshLayout.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
	/**
	 * Scaled touch slop for this display, read once in the constructor.
	 */
	private int touchSlop;
	private float downX;

	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = MotionEvent.obtain(event).getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// Only horizontal travel from the last down point is checked, so vertical movement
				// still reaches the parent's own logic.
				if (Math.abs(event.getX() - downX) > touchSlop) {
					return false;
				}
				break;
		}
		return super.onInterceptTouchEvent(event);
	}
}
