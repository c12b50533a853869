package com.meicam.sdk;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Meicam video engine (not served): the preview window is a plain view; the
 * engine draws nothing into it and only keeps its fill mode.
 */
public class NvsLiveWindow extends View {
    public static final int FILLMODE_PRESERVEASPECTCROP = 0;
    public static final int FILLMODE_PRESERVEASPECTFIT = 1;
    public static final int FILLMODE_STRETCH = 2;

    private int fillMode = FILLMODE_PRESERVEASPECTCROP;
    /** The connected timeline's picture size, which canonical coordinates measure. */
    int canonicalWidth = 720;
    int canonicalHeight = 720;

    public NvsLiveWindow(Context context) {
        super(context);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    public int getFillMode() {
        return fillMode;
    }

    /** Units of the timeline's picture per pixel of the view, the picture fitted into the view. */
    private float unitsPerPixel() {
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        return Math.max((float) canonicalWidth / w, (float) canonicalHeight / h);
    }

    /** A view point (pixels from the top left) in canonical coordinates (units from the centre, y up). */
    public PointF mapViewToCanonical(PointF viewPoint) {
        float k = unitsPerPixel();
        return new PointF((viewPoint.x - getWidth() / 2f) * k, (getHeight() / 2f - viewPoint.y) * k);
    }

    public PointF mapCanonicalToView(PointF canonicalPoint) {
        float k = unitsPerPixel();
        return new PointF(getWidth() / 2f + canonicalPoint.x / k, getHeight() / 2f - canonicalPoint.y / k);
    }
}
