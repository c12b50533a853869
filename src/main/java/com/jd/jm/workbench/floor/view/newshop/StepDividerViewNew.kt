package com.jd.jm.workbench.floor.view.newshop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.jm.ui.util.DensityUtils

/**
 * The line between two steps of the new-merchant steps view: a gradient bar of the given width,
 * grey while its step has not started, and a dot at its end while the image is shown.
 */
class StepDividerViewNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private enum class State { NOT_STARTED, IN_PROGRESS, COMPLETED }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var state = State.NOT_STARTED
    private var imageShown = false
    private var totalWidth = DensityUtils.dp2px(context, 26f)
    private var colors: IntArray? = null
    private var positions: FloatArray? = null
    private val lineHeight = DensityUtils.dp2px(context, 2f).toFloat()
    private val dotRadius = DensityUtils.dp2px(context, 3f).toFloat()

    fun setTotalWidth(width: Int) {
        totalWidth = width
        requestLayout()
    }

    fun setGradient(colors: IntArray, positions: FloatArray) {
        this.colors = colors
        this.positions = positions
        invalidate()
    }

    fun markNotStarted() = setState(State.NOT_STARTED)

    fun markInProgress() = setState(State.IN_PROGRESS)

    fun markCompleted() = setState(State.COMPLETED)

    /** Shows the line in the state of the step that follows it. */
    fun setDivider(step: com.jd.jm.workbench.entity.NewShopProcessEntity) = when (step.stepStatus) {
        com.jd.jm.workbench.entity.NewShopTaskStepsStatus.COMPLETED -> markCompleted()
        com.jd.jm.workbench.entity.NewShopTaskStepsStatus.IN_PROGRESS -> markInProgress()
        else -> markNotStarted()
    }

    fun showImage() {
        imageShown = true
        invalidate()
    }

    fun hideImage() {
        imageShown = false
        invalidate()
    }

    private fun setState(state: State) {
        this.state = state
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(totalWidth, (dotRadius * 2).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val cy = height / 2f
        val c = colors
        if (state == State.NOT_STARTED || c == null || c.size < 2) {
            paint.shader = null
            paint.color = Color.parseColor("#FFDDDDDD")
        } else {
            paint.shader = LinearGradient(0f, 0f, w, 0f, c, positions, Shader.TileMode.CLAMP)
        }
        canvas.drawRect(0f, cy - lineHeight / 2, w, cy + lineHeight / 2, paint)
        if (imageShown) {
            paint.shader = null
            paint.color = c?.lastOrNull() ?: Color.parseColor("#FF3768FA")
            canvas.drawCircle(w - dotRadius, cy, dotRadius, paint)
        }
    }
}
