/*
 * Draws a filled isosceles triangle across the whole view, with its color and direction read from
 * the TriangleView style attributes. The path is rebuilt from the offered size on each onMeasure
 * and drawn unchanged in onDraw.
 */
package jd.dd.waiter.v3.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.jd.jmworkstation.R

/**
 * 一个三角形
 */
class TriangleView : View {

    private val path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val defaultColor = Color.WHITE
    private var directionUp: Boolean = true

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.TriangleView, 0, 0).apply {
            try {
                paint.apply {
                    color = getColor(R.styleable.TriangleView_trianglePaintColor, defaultColor)
                }
                // A direction of 0, which is also the default, puts the apex at the top; any other
                // value puts it at the bottom.
                directionUp = getInt(R.styleable.TriangleView_direction, 0) == 0
            } finally {
                // recycle runs in finally, so the TypedArray is released even if reading an
                // attribute throws.
                recycle()
            }
        }
    }

    private fun updatePath(w: Int, h: Int) {
        path.reset()
        // For an up triangle the base runs along the bottom edge and the apex sits at top center.
        // For example, w=20 and h=10 give the points (0,10), (10,0) and (20,10); the down case
        // mirrors this vertically.
        if (directionUp) {
            path.moveTo(0F, h.toFloat())
            path.lineTo(w.toFloat() / 2F, 0F)
            path.lineTo(w.toFloat(), h.toFloat())
        } else {
            path.moveTo(0F, 0F)
            path.lineTo(w.toFloat() / 2F, h.toFloat())
            path.lineTo(w.toFloat(), 0F)
        }
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Sizes come from the incoming specs rather than the measured dimensions, so the triangle
        // fills the space the parent offers.
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)

        updatePath(w, h)
    }

}
