package com.ixvono.view.bubble;

import android.graphics.Canvas;

/**
 * One animation drawn frame by frame; the drawer drops it once it is finished.
 */
public interface BubbleTask {

    void draw(Canvas canvas, long uptimeMillis);

    boolean isFinished();
}
