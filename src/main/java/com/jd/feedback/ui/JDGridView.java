/*
 * GridView that, in onMeasure, swaps the caller's height spec for a very large AT_MOST bound, so
 * it reports the full height of all its rows instead of a limited one. A measuring flag is set
 * during measurement and cleared on layout.
 */
package com.jd.feedback.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class JDGridView extends GridView {
    private boolean measuring;

    public JDGridView(Context context) {
        super(context);
        this.measuring = false;
    }

    public JDGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.measuring = false;
    }

    public JDGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.measuring = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout follows measurement, so the flag is reset before children are placed.
        this.measuring = false;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an AT_MOST height large enough to show every row
        int expandedHeightSpec = View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
        // Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST, so the grid may take as
        // much height as its rows need.
        this.measuring = true;
        super.onMeasure(widthMeasureSpec, expandedHeightSpec);
    }
}
