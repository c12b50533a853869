package com.jd.live.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The like burst's count ("+3") over the like button. */
public class StrokeTextView extends TextView {

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
