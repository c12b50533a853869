/*
 * A text view that sets the DIN-Medium.otf typeface from FontCache in each of its three
 * constructors, after the superclass has applied any XML attributes.
 */
package com.jd.jmworkstation.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DinTextView extends AppCompatTextView {
    public DinTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public DinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public DinTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        // FontCache is given the file name and context, and its result goes straight to
        // setTypeface.
        Typeface customFont = FontCache.getTypeface("DIN-Medium.otf", context);
        this.setTypeface(customFont);
    }
}
