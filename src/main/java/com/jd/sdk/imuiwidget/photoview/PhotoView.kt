package com.jd.sdk.imuiwidget.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * The full-size picture of a preview page: an image view that fits its picture inside itself, and
 * tells a tap on it with where it fell (fractions of the view's width and height).
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    /** A tap on the picture. */
    fun interface OnPhotoTapListener {
        fun onPhotoTap(view: ImageView, x: Float, y: Float)
    }

    private var lastX = 0f
    private var lastY = 0f

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastX = event.x
            lastY = event.y
        }
        return super.onTouchEvent(event)
    }

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        if (listener == null) {
            setOnClickListener(null)
            return
        }
        setOnClickListener {
            listener.onPhotoTap(this, if (width > 0) lastX / width else 0f, if (height > 0) lastY / height else 0f)
        }
    }
}
