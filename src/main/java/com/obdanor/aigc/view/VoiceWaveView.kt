package com.obdanor.aigc.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * The input bar's volume wave: one bar for each of the latest volumes (0 to 100), newest on the
 * right, in the page's wave colours in turn; grey while a release would cancel.
 */
class VoiceWaveView(context: Context) : View(context) {
    private val volumes = IntArray(BAR_COUNT)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var colors = listOf(DEFAULT_COLOR)

    /** Bars are drawn grey while a release would cancel the recording. */
    var cancelling = false
        set(value) {
            field = value
            invalidate()
        }

    fun updateVolume(volume: Int) {
        System.arraycopy(volumes, 1, volumes, 0, BAR_COUNT - 1)
        volumes[BAR_COUNT - 1] = volume.coerceIn(0, 100)
        invalidate()
    }

    fun setWaveColors(waveColors: List<Int>) {
        colors = waveColors.ifEmpty { listOf(DEFAULT_COLOR) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = width.toFloat() / BAR_COUNT
        val barWidth = slot / 2
        val minHeight = barWidth
        for (i in 0 until BAR_COUNT) {
            paint.color = if (cancelling) Color.GRAY else colors[i % colors.size]
            val barHeight = minHeight + (height - minHeight) * volumes[i] / 100f
            val left = i * slot + (slot - barWidth) / 2
            val top = (height - barHeight) / 2
            rect.set(left, top, left + barWidth, top + barHeight)
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint)
        }
    }

    private companion object {
        const val BAR_COUNT = 24
        val DEFAULT_COLOR = Color.parseColor("#3768FA")
    }
}
