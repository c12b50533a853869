/*
 * Routes a press on the right compound drawable to a separate icon callback, set through
 * setOnClickIcon, while every other touch keeps normal TextView handling.
 */
package jd.dd.waiter.v3.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * 文字可点击，同时右边有图标
 */
class TextViewWithClickableIcon : androidx.appcompat.widget.AppCompatTextView {

    private var onIconClickListener: (() -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Index 2 of compoundDrawables is the right drawable, and its hit area reaches in from
            // the right edge by the drawable's width plus paddingEnd. For example, width 300, icon
            // 40 and padding 10 accept x >= 250.
            val rd: Drawable? = compoundDrawables
                .getOrNull(2)
                ?.takeIf { event.x >= width - it.bounds.width() - paddingEnd }

            if (rd != null) {
                onIconClickListener?.invoke()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnClickIcon(listener: () -> Unit) {
        this.onIconClickListener = listener
    }
}
