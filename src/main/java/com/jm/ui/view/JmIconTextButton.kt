/*
 * A vertical button with a square icon view stacked above a bold text label, both centered
 * horizontally. The constructor sets defaults, lets layout attributes override them, and then
 * builds both child views from the final values. The fields must therefore be settled before the
 * children are created. Afterwards, setColor recolors text and icon together, while setIcon
 * changes only the icon background.
 */
package com.jm.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.jd.jmworkstation.R
import com.jm.ui.util.DensityUtils

class JmIconTextButton : LinearLayout {
    private var label: String? = null
    private var iconSize: Int
    /**
     * Default sizes are converted from dp to pixels once, using the context's density.
     */
    private val defaultIconSize = DensityUtils.dpToPx(context, 21f)
    var textSize: Float
    private val defaultTextSize = DensityUtils.dpToPx(context, 11f)

    @DrawableRes
    private var iconResId: Int

    @ColorInt
    private var iconTint: Int

    @ColorInt
    var textColor: Int
    private val iconView: View
    var textView: TextView

    val text: TextView
        get() = textView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        iconSize = defaultIconSize
        textSize = defaultTextSize.toFloat()
        textColor = Color.BLACK
        // -1 means "not set". The icon background and tint below are applied only if
        // readAttributes replaced this value.
        iconResId = -1
        iconTint = -1
        if (null != attrs) {
            readAttributes(context, attrs)
        }
        orientation = VERTICAL

        // icon view
        iconView = View(context)
        val iconLayoutParams = LayoutParams(iconSize, iconSize)
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        if (iconResId != -1) {
            iconView.setBackgroundResource(iconResId)
        }
        if (iconTint != -1) {
            iconView.backgroundTintList = ColorStateList.valueOf(iconTint)
        }

        // add icon view
        addView(iconView, iconLayoutParams)

        // text view
        textView = TextView(context)
        val textLayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        textView.text = if (null != label) label else ""
        // textSize is already in pixels, from getDimension or the dp conversion, so the PX unit
        // stops it from being scaled again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setTextColor(textColor)
        // Bold comes from the paint's fake-bold flag, not from a bold typeface.
        textView.paint.isFakeBoldText = true

        // add text view
        addView(textView, textLayoutParams)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.JmIconTextButton
        )
        iconResId = typedArray.getResourceId(
                0,
                -1
        )
        iconSize = typedArray.getDimensionPixelSize(
                1,
                defaultIconSize
        )
        // Because -1 is the "not set" marker, an attribute color whose int is -1 (opaque white)
        // leaves the icon untinted.
        iconTint = typedArray.getColor(
                5,
                -1
        )
        label = typedArray.getString(3)
        textSize = typedArray.getDimension(
                4,
                defaultTextSize.toFloat()
        )
        textColor = typedArray.getColor(
                2,
                Color.BLACK
        )
        typedArray.recycle()
    }

    /**
     * This updates the stored color fields as well as both views, and tints the icon background
     * with the text color.
     */
    fun setColor(@ColorInt color: Int) {
        textColor = color
        iconTint = color
        textView.setTextColor(ColorStateList.valueOf(color))
        iconView.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setIcon(@DrawableRes drawableRes: Int) {
        iconView.setBackgroundResource(drawableRes)
    }
}
