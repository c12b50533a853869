package com.jm.message.widget.wheelview;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws a wheel's item in place of LoopView's plain centred text (the time picker adds its unit). */
public interface LoopViewListener {
    /** itemText at the baseline y with paint (the current item's paint is darker). */
    void drawItem(LoopView loopView, Canvas canvas, Paint paint, int y, String itemText);
}
