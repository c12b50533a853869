/*
 * Draws the span's drawable centred on the text's vertical midline rather than on the baseline, by
 * translating the canvas and then restoring it.
 */
package com.jm.message.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        var transY = 0
        val save = canvas.save()
        try {
            val fm = paint.fontMetricsInt
            // Example: y 100, ascent -40, descent 10 and drawable height 20 give 100 - 15 - 10 =
            // 75.
            transY = y + (fm.descent + fm.ascent) / 2 - b.bounds.height() / 2
            canvas.translate(x, transY.toFloat())
            b.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }
}
