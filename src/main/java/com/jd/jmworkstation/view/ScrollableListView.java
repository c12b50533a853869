/*
 * Measures the list with an AT_MOST height large enough for every item, so it takes the full
 * height of its content instead of scrolling.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollableListView extends ListView {

	public ScrollableListView(Context context) {
		super(context);
	}

	public ScrollableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because MeasureSpec keeps the mode in the top two bits
		// and the size in the rest.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
