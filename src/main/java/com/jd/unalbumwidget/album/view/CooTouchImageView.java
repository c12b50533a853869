package com.jd.unalbumwidget.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The preview's picture. It shows the picture whole and does not zoom, so it always stands at its edge.
 */
public class CooTouchImageView extends ImageView {
    public CooTouchImageView(Context context) {
        super(context);
    }

    public CooTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtEdge() {
        return true;
    }
}
