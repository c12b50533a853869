/*
 * Measures the grid with an AT_MOST height large enough for every row, so it takes the full height
 * of its content instead of scrolling.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PluginGridView extends GridView {

	public PluginGridView(Context context) {
		super(context);
	}

	public PluginGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PluginGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
		// fit in the remaining bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
