/*
 * Lays out its children below a status bar strip by setting top padding to the height that
 * MantoWidgetHost reports through onStatusBarHeightChanged. Only when debugEnabled does the
 * constructor look up the activity, register with the host and build a fill paint; otherwise both
 * stay null and dispatchDraw paints nothing extra, because each drawing branch also checks
 * debugEnabled.
 */
package com.weltetia.manto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

import com.weltetia.manto.ui.MantoUIUtils;

public class FitStatusBarFrameLayout extends FrameLayout implements MantoWidgetHost.MantoWidgetListener {
    public static final boolean debugEnabled = MantoWidgetHost.DEBUG;
    public final Activity activity;
    private final Paint paint;
    private int bottomColor = 0;
    private int topColor;
    public int statusBarHeight;
    public boolean fullScreen = false;

    public FitStatusBarFrameLayout(Context context) {
        super(context);
        if (debugEnabled) {
            activity = MantoUIUtils.getActivity(context);
            MantoWidgetHost.get(activity).addListener(this);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            setWillNotDraw(false);
        } else {
            activity = null;
            paint = null;
        }
    }

    @Override
    public final void onStatusBarHeightChanged(int heightPixels) {
        setStatusBarHeight(heightPixels);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Painted before the children, so this strip lies under them.
        if (statusBarHeight > 0 && debugEnabled && !fullScreen) {
            paint.setColor(topColor);
            canvas.drawRect(0.0f, 0.0f, getWidth(), statusBarHeight, paint);
        }
        super.dispatchDraw(canvas);
        // Painted after the children, so this strip covers whatever they drew in the top band.
        if (statusBarHeight > 0 && debugEnabled && !fullScreen) {
            paint.setColor(bottomColor);
            canvas.drawRect(0.0f, 0.0f, getWidth(), statusBarHeight, paint);
        }
    }

    public final void setStatusBarHeight(int heightPixels) {
        // Negative input clamps to zero, e.g. -12 gives 0, which removes the padding and turns off
        // both strips.
        statusBarHeight = Math.max(0, heightPixels);
        // fullScreen is read only here, so a change to it takes effect at the next height update.
        setPadding(0, fullScreen ? 0 : statusBarHeight, 0, 0);
        postInvalidate();
    }

}
