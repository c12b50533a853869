/*
 * A blank view that is always as tall as the system status bar and as wide as its parent's measure
 * spec allows.
 */
package com.obdanor.xmlcore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class StatusBarPadding @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val statusBarHeight: Int
        get() {
            // Looks up the platform's own status_bar_height dimension by name, so the height
            // follows the device rather than a fixed value.
            val resourceId: Int =
                getResources().getIdentifier("status_bar_height", "dimen", "android")
            return getResources().getDimensionPixelSize(resourceId)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored, so any layout_height set on this view has no effect.
        setMeasuredDimension(
            getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
            statusBarHeight
        )
    }
}
