package com.ixvono.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * The praise bubbles' view: added bubbles go to a BubbleCanvasDrawer, and while the view is
 * started it redraws every frame, the drawer painting what is queued.
 */
public class HiPraiseAnimationView extends View {
    private final BubbleDrawer drawer = new BubbleCanvasDrawer(new Handler(Looper.getMainLooper()));
    private boolean started;

    public HiPraiseAnimationView(Context context) {
        this(context, null);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void addPraise(BubbleTask bubble) {
        drawer.addTask(bubble);
        invalidate();
    }

    public void start() {
        started = true;
        drawer.start();
        invalidate();
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        drawer.stop();
        drawer.clearTasks();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (started) {
            drawer.draw(canvas);
            postInvalidateOnAnimation();
        }
    }
}
