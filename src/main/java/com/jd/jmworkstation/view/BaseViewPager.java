/*
 * A ViewPager whose swipe paging can be switched off. While it is disabled, both touch hooks
 * report every event as unhandled without passing it to ViewPager, so pages can then change only
 * through code.
 */
package com.jd.jmworkstation.view;

import androidx.viewpager.widget.ViewPager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {

	/**
	 * Starts false, so a newly inflated pager ignores swipes until setScrollable(true) is called.
	 */
	private boolean scrollable = false;

	protected BaseViewPager() {
		super(null);
	}

	/** The pager as its layout (view_cycle_viewpager_contet) inflates it. */
	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @description 是否可以滚动
	 * @param scrollable
	 */
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return scrollable ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollable ? super.onTouchEvent(event) : false;
	}

}
