/*
 * A card view that clips its drawing to a rounded rectangle with a separate radius for each
 * corner, read from layout attributes. readAttributes sets the card's own uniform radius to zero
 * and replaces the background with a plain color drawable. onDraw then clips the canvas to a path
 * built from the four radii before the card draws.
 */
package com.jm.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.jd.jmworkstation.R

class RadiusCardView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyle: Int = 0)
    : CardView(context, attrs, defStyle) {
    private var radiusTopLeft = 0f
    private var radiusTopRight = 0f
    private var radiusBottomRight = 0f
    private var radiusBottomLeft = 0f

    private fun readAttributes(attrs: AttributeSet, context: Context) {
        val array = context.obtainStyledAttributes(attrs,
                R.styleable.RadiusCardView)
        radius = 0f
        radiusTopLeft = array.getDimension(2, 0f)
        radiusTopRight = array.getDimension(3, 0f)
        radiusBottomRight = array.getDimension(1, 0f)
        radiusBottomLeft = array.getDimension(0, 0f)
        background = ColorDrawable()

        array.recycle()
    }

    /**
     * This is recomputed on every access from the current drawing rectangle, which includes the
     * scroll offset.
     */
    private val rectF: RectF
        get() {
            val rect = Rect()
            this.getDrawingRect(rect)
            return RectF(rect)
        }

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        // Each corner takes an x,y radius pair, clockwise from top-left, and both values are
        // equal, so every corner is circular.
        path.addRoundRect(
                rectF, floatArrayOf(radiusTopLeft, radiusTopLeft,
                radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight, radiusBottomLeft,
                radiusBottomLeft
        ), Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    init {
        if (null != attrs) {
            readAttributes(attrs, context)
        }
    }
}
