/*
 * A TextView that can be registered with ViewEpTrackerPro: it reports its own size and carries a
 * TrackEvent whose viewId the tracker uses as its map key.
 */
package com.weltetia.jdma.auto.pro;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.jdma.bean.TrackEvent;
import com.weltetia.jdma.bean.TrackableView;

public class TNTextView extends TextView implements TrackableView {
    private TrackEvent viewInfo = null;

    public TNTextView(Context context) {
        super(context);
    }

    public TNTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this XML inflation constructor loads the font asset; the single-argument
        // constructor keeps the default typeface.
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        Typeface typeface = null;
        if (attrs != null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/JDZhengHeiV2-Regular.otf");
            super.setTypeface(typeface);
        }
    }

    @Override
    public int getABSTNViewHeight() {
        return getHeight();
    }

    @Override
    public int getABSTNViewWidth() {
        return getWidth();
    }

    @Override
    public Rect getVisibleRect() {
        // A null result makes computeVisibleTime treat the view as not visible, except in debug
        // logging mode, where the tracker measures the rectangle itself.
        return null;
    }

    @Override
    public TrackEvent getViewInfo() {
        return viewInfo;
    }

    /**
     * Replaces any earlier event with a new one that carries only the id. Until this is called,
     * getViewInfo returns null, and registerView throws inside its try block without registering.
     */
    public void setViewInfo(String viewId) {
        viewInfo = new TrackEvent();
        viewInfo.viewId = viewId;
    }
}
