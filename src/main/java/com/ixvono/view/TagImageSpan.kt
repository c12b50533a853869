package com.ixvono.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * A picture tag in front of a live comment: the drawable at its own size, centred on the line, with a gap before
 * ([marginLeft]) and after ([marginRight]) it, in pixels.
 */
class TagImageSpan(context: Context, resourceId: Int, private val marginLeft: Int, private val marginRight: Int) :
    ImageSpan(context, resourceId) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return marginLeft + super.getSize(paint, text, start, end, fm) + marginRight
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        canvas.translate(x + marginLeft, (top + bottom - d.bounds.height()) / 2f)
        d.draw(canvas)
        canvas.restore()
    }
}
