package com.ixvono.view.bubble;

import android.graphics.Canvas;

/**
 * Draws the queued bubble tasks onto a canvas, on a thread of its own between start and stop.
 */
public interface BubbleDrawer {

    void addTask(BubbleTask task);

    void clearTasks();

    void draw(Canvas canvas);

    void start();

    void stop();
}
