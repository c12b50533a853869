/*
 * A FrameLayout that reserves and paints a strip for the status bar when StatusBarHelper is
 * enabled. It registers with its activity's helper, which reports the bar height; that height
 * becomes the top padding unless fullscreen is true, the default, in which case no padding is
 * added and nothing is painted.
 */
package com.weltetia.manto.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

import com.weltetia.manto.ui.ContextUtils;

public class StatusBarLayout extends FrameLayout implements
        StatusBarHelper.OnStatusBarHeightListener {

    public final static boolean hasStatusBar = StatusBarHelper.enabled;

    public int statusBarHeight;
    public final Activity activity;

    private final Paint paint;
    private int color;
    private int backgroundColor = 0;

    private boolean fullscreen = true;

    public StatusBarLayout(Context context) {
        super(context);
        // When disabled, activity and paint stay null; dispatchDraw never touches paint then
        // because hasStatusBar is false.
        if (hasStatusBar) {
            activity = ContextUtils.getActivity(context);
            StatusBarHelper.of(activity).register(this);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            setWillNotDraw(false);
        } else {
            this.activity = null;
            this.paint = null;
        }
    }

    @Override
    public final void onStatusBarHeight(int statusBarHeight) {
        setStatusBarHeight(statusBarHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The strip is filled with color beneath the children and with backgroundColor over them,
        // so children cannot show through the bar; both are 0, transparent, unless set elsewhere.
        if (statusBarHeight > 0 && hasStatusBar && !fullscreen) {
            paint.setColor(color);
            canvas.drawRect(0, 0, getWidth(), statusBarHeight, paint);
        }
        super.dispatchDraw(canvas);
        if (statusBarHeight > 0 && hasStatusBar && !fullscreen) {
            paint.setColor(backgroundColor);
            canvas.drawRect(0, 0, getWidth(), statusBarHeight, paint);
        }
    }

    public final void setStatusBarHeight(int statusBarHeight) {
        // Negative heights clamp to 0; postInvalidate lets this run from any thread.
        this.statusBarHeight = Math.max(0, statusBarHeight);
        this.setPadding(0, fullscreen ? 0 : this.statusBarHeight, 0, 0);
        postInvalidate();
    }

}
