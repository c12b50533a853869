/*
 * Draws a dialog button whose height, text size, text color and background are chosen by setStyle
 * from the dialog type, the button's variant and the layout orientation. While the button is
 * pressed a color filter is applied to its text paint, and it is removed on release; setStyle
 * picks which filter that is.
 */
package com.jd.sdk.libbase.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.jd.sdk.libbase.R
import com.jd.sdk.libbase.utils.DensityUtils

/**
 * description 对话框按钮
 */
class IMDialogButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var buttonStyle = IMDialog.TYPE_NORMAL
    private var variant = IMDialog.BUTTON_POSITIVE
    /**
     * Tracks whether the filter is on the paint, so setXferMode only touches the paint and redraws
     * on a real change.
     */
    private var xferEnabled = false
    private var colorFilter: PorterDuffColorFilter =
        PorterDuffColorFilter(0x1B000000, PorterDuff.Mode.SRC_ATOP)

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Enabling twice or disabling twice does nothing; postInvalidate schedules the redraw, so this
     * also works off the UI thread.
     */
    private fun setXferMode(enableXfer: Boolean) {
        if (enableXfer) {
            if (!xferEnabled) {
                xferEnabled = true
                paint.colorFilter = colorFilter
                postInvalidate()
            }
        } else {
            if (xferEnabled) {
                xferEnabled = false
                paint.colorFilter = null
                postInvalidate()
            }
        }
    }

    /**
     * 设置按钮样式
     * @param type 对话框样式 IMDialog.TYPE_NORMAL，IMDialog.TYPE_HIGHLIGHT
     * @param variant 对话框按钮变体 IMDialog.BUTTON_POSITIVE，IMDialog.BUTTON_NEGATIVE
     * @param orientation 对话框按钮方向
     */
    fun setStyle(
        type: Int, variant: Int, orientation: Int, bothRound: Boolean = false
    ) {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        this.buttonStyle = type
        this.variant = variant
        // 1 is IMDialog.TYPE_HIGHLIGHT: a 44dp button with 16dp text and no background set here;
        // every other type gets the 36dp, 14dp layout below.
        if (1 == type) {
            val height: Int = DensityUtils.dpToPx(context, 44f)
            setHeight(height)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            gravity = Gravity.CENTER
            if (IMDialog.BUTTON_POSITIVE == variant) {
                setTextColor(Color.parseColor("#FF3768FA"))
                colorFilter = PorterDuffColorFilter(0x1B000000, PorterDuff.Mode.SRC_ATOP)
            } else {
                setTextColor(Color.parseColor("#FF595959"))
                colorFilter = PorterDuffColorFilter(0x33ffffff, PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            val height: Int = DensityUtils.dpToPx(context, 36f)
            setHeight(height)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            gravity = Gravity.CENTER
            if (IMDialog.BUTTON_POSITIVE == variant) {
                setTextColor(Color.parseColor("#FFFFFFFF"))
                // bothRound picks the single background instead of the right-side one.
                if (bothRound) {
                    setBackgroundResource(R.drawable.debug_base_ui_button_bg_single)
                } else {
                    setBackgroundResource(R.drawable.debug_base_ui_button_bg_right)
                }
                colorFilter = PorterDuffColorFilter(0x1B000000, PorterDuff.Mode.SRC_ATOP)
            } else {
                setTextColor(Color.parseColor("#FF595959"))
                colorFilter = PorterDuffColorFilter(0x33ffffff, PorterDuff.Mode.SRC_ATOP)
                // Negative buttons get the left background only when orientation isn't 1, which is
                // vertical in LinearLayout terms; in a vertical stack the view's own background is
                // kept.
                if (orientation != 1) {
                    setBackgroundResource(R.drawable.debug_base_ui_button_bg_left)
                }
            }
        }
    }

    /**
     * Pressed changes from touch reach this method, so the filter follows press and release
     * without a separate listener.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)

        setXferMode(pressed)
    }

}
