package com.jd.lib.unification.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The album's crop frame over a picture. Its shape tells the crop task whether the cut picture
 * stays a rectangle or is masked to a circle.
 */
public class CropOverlayView extends View {

    public enum CropShape {
        RECTANGLE,
        CIRCLE
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
