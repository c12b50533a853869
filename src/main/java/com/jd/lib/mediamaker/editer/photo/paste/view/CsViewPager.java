/*
 * ViewPager whose touch paging can be switched off. While scrollEnabled is false, both touch
 * handlers return false, so the pager neither intercepts a gesture from its children nor consumes
 * one itself.
 */
package com.jd.lib.mediamaker.editer.photo.paste.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 可设置是否允许滚动的ViewPager
 */
public class CsViewPager extends ViewPager {
	public boolean scrollEnabled = true;
	public CsViewPager(@NonNull Context context) {
		super(context);
	}
	public CsViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Throwables raised while measuring are printed and swallowed instead of propagating out
		// of the layout pass.
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollEnabled && super.onTouchEvent(ev);
	}

	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}
}
