package com.jd.jmworkstation.view;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {

	private boolean scrollable = false;

	protected BaseViewPager() {
		super(null);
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

}
