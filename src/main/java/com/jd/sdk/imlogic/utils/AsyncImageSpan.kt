/*
 * Reserves space in a TextView line and draws an image there that Glide loads from url. Layout
 * calls getSize first; it fills textDisplayRect from the spanned text when no full desired size is
 * set, reshapes the line's font metrics to the chosen Align, and returns the width. draw then
 * calls getDrawable, which starts a load only when nothing is cached and no request is running.
 * The Glide target's callbacks keep the current placeholder, error or final image in drawableRef
 * and refresh the view. Alignment, size, options and margins are read on each measure and draw, so
 * they should be set before the text is laid out.
 */
package com.jd.sdk.imlogic.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.atomic.AtomicReference

/**
 * Span that draws an image loaded asynchronously into the text.
 */
class AsyncImageSpan(val view: TextView, private val url: Any) : ReplacementSpan() {
    /**
     * Size of the spanned text, used as the image size wherever the desired width or height is not
     * positive.
     */
    private var textDisplayRect = Rect()

    private var align: Align = Align.CENTER
    private var drawableRef = AtomicReference<Drawable?>()
    private var desiredWidth = 0
    private var desiredHeight = 0
    /**
     * The last Glide request is kept so repeated draws do not start a second load while one is
     * still running.
     */
    private var glideRequest: Request? = null
    private var glideRequestOption = RequestOptions()
    private var drawableMargin = Rect()

    private fun getDrawable(text: CharSequence): Drawable? {
        val futureTarget = glideRequest
        // A new load starts only if no drawable is cached and the previous request is absent or
        // complete. After a failure with no error drawable, the request is complete and
        // drawableRef is still null, so the next draw tries again.
        if (drawableRef.get() == null && (futureTarget == null || futureTarget.isComplete())) {
            val size = drawableSize
            val requestBuilder = Glide.with(view)
                .load(url)
            // Both dimensions must be positive before Glide is told an explicit size; otherwise
            // the target size from drawableSize applies.
            if (desiredWidth > 0 && desiredHeight > 0) {
                requestBuilder.override(desiredWidth, desiredHeight)
            }
            glideRequest = requestBuilder.apply(glideRequestOption)
                .into(object : CustomTarget<Drawable>(
                    size.width(),
                    size.height()
                ) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The error image replaces what is cached only when it differs, and then
                        // the view is invalidated to redraw with it.
                        if (errorDrawable != null && errorDrawable != drawableRef.get()) {
                            errorDrawable.bounds = drawableSize
                            drawableRef.set(errorDrawable)
                            view.invalidate()
                        }
                    }

                    override fun onLoadStarted(placeholderDrawable: Drawable?) {
                        if (placeholderDrawable != null) {
                            placeholderDrawable.bounds = drawableSize
                            drawableRef.set(placeholderDrawable)
                        }
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        resource.bounds = drawableSize
                        drawableRef.set(resource)
                        // Reassigning the text makes the TextView measure and draw again, so
                        // getSize and draw now see the loaded image.
                        view.text = text
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                }).request
        }
        return drawableRef.get()
    }

    /**
     * Each dimension falls back to the text size when its desired value is not positive. For
     * example, desired 30x0 with text 40x20 gives Rect(0,0,30,20).
     */
    private val drawableSize: Rect
        get() {
            val w: Int
            val h: Int
            if (desiredWidth <= 0) {
                w = textDisplayRect.width()
            } else {
                w = desiredWidth
            }
            if (desiredHeight <= 0) {
                h = textDisplayRect.height()
            } else {
                h = desiredHeight
            }
            return Rect(0, 0, w, h)
        }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getDrawable(text)
        canvas.save()
        val drawableBounds = drawable?.bounds ?: drawableSize
        val top = when (align) {
            Align.CENTER -> {
                // (2y + ascent + descent) / 2 is the text's vertical middle. Half the image height
                // and half the margin height are subtracted from it. With y=100, ascent=-40,
                // descent=10, image height 20 and no margin: (200-30)/2 - 10 = 75.
                val y = (y * 2 + paint.fontMetricsInt.ascent + paint.fontMetricsInt.descent) / 2 -
                        drawableBounds.bottom / 2 - drawableMargin.height() / 2
                y
            }
            Align.BASELINE -> {
                val y = bottom - drawableBounds.bottom - paint.fontMetricsInt.descent
                y - drawableMargin.bottom
            }
            Align.BOTTOM -> {
                val y = bottom - drawableBounds.bottom
                y - drawableMargin.bottom
            }
        }
        // The canvas is shifted so that the drawable, whose bounds start at 0,0, lands after the
        // left margin.
        canvas.translate(x + drawableMargin.left, top.toFloat())
        drawable?.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // The paint's metrics are read before fmi is changed; they are the reference for every
        // alignment below.
        val oldmetric = paint.fontMetricsInt
        if (desiredWidth <= 0 || desiredHeight <= 0) {
            val textSize = Rect()
            paint.getTextBounds(text.toString(), start, end, textSize)
            val fontMetrics = paint.fontMetricsInt
            // Kotlin's index-set operator calls Rect.set(0, 0, textWidth, descent - ascent).
            textDisplayRect[0, 0, textSize.width()] = fontMetrics.descent - fontMetrics.ascent
        }
        val drawableSize: Rect = drawableSize
        val drawableHeight: Int = drawableSize.height()
        if (fmi != null) {
            when (align) {
                Align.CENTER -> {
                    val fontHeight = oldmetric.descent - oldmetric.ascent
                    // The image is centered on the font box. With ascent -40, descent 10 and image
                    // height 20: fontHeight 50, centerY = -40 + 15 = -25.
                    val centerY = oldmetric.ascent - (drawableHeight - fontHeight) / 2
                    fmi.ascent = centerY - drawableMargin.top
                    fmi.descent = fmi.ascent + drawableHeight + drawableMargin.bottom
                }
                Align.BASELINE -> {
                    // With descent set to 0, the line's box for this span ends at the baseline,
                    // and the image and its margins sit above it.
                    val offsetY = oldmetric.bottom - drawableHeight - oldmetric.descent
                    fmi.ascent = offsetY - drawableMargin.top - drawableMargin.bottom
                    fmi.descent = 0
                }
                Align.BOTTOM -> {
                    val offsetY = oldmetric.descent - drawableHeight
                    fmi.ascent = offsetY - drawableMargin.top - drawableMargin.bottom
                    fmi.descent = 0
                }
            }
            // top and bottom copy ascent and descent, so the line height matches the span's box
            // exactly.
            fmi.top = fmi.ascent
            fmi.bottom = fmi.descent
        }
        // Width is the image's right edge plus both side margins; a 40-wide image with margins 2
        // and 3 takes 45.
        return drawableSize.right + drawableMargin.left + drawableMargin.right
    }

    fun setAlign(align: Align) {
        this.align = align
    }

    /**
     * Height defaults to the width, giving a square. Clearing the cached drawable makes the next
     * draw load again at the new size, once no request is running.
     */
    fun setDesiredSize(desiredWidth: Int, desiredHeight: Int = desiredWidth) {
        this.desiredWidth = desiredWidth
        this.desiredHeight = desiredHeight
        drawableRef.set(null)
    }

    fun setGlideRequestOption(requestOption: RequestOptions) {
        glideRequestOption = requestOption
    }

    fun setMarginVertical(left: Int, top: Int, right: Int, bottom: Int) {
        // The index-set operator calls Rect.set, so all four sides are stored.
        drawableMargin[left, top, right] = bottom
    }

    enum class Align {
        BASELINE, CENTER, BOTTOM
    }

}
