/*
 * Title bar of the IM dialog: one TextView inflated from a layout into this FrameLayout. Its
 * padding is set by setup according to the dialog style, and setTopPadding can then replace only
 * the top value.
 */
package com.jd.sdk.libbase.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.jd.sdk.libbase.R
import com.jd.sdk.libbase.utils.DensityUtils

class IMDialogTitle(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    private val titleText: TextView
    private var style: Int = 0

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.lib_base_sdk_im_dialog_common_title, this, false)
        titleText = view.findViewById(R.id.im_dialog_title_tv)
        addView(view)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    fun setTitle(title: CharSequence?) {
        titleText.text = title
    }

    /**
     * Keeps the left, right and bottom padding as they are. Because setup rewrites all four sides,
     * calling setup after this undoes it.
     */
    fun setTopPadding(padding: Int) {
        setPadding(paddingLeft, padding, paddingRight, paddingBottom)
    }

    /**
     * Style 1 gets 20dp padding and any other style 24dp, on the left, top and right. The bottom
     * is always 0, so the content below sits directly under the title.
     */
    fun setup(style: Int) {
        this.style = style
        if (style == 1) {
            val padding = DensityUtils.dp2px(context, 20f)
            setPadding(padding, padding, padding, 0)
        } else {
            val padding = DensityUtils.dp2px(context, 24f)
            setPadding(padding, padding, padding, 0)
        }
    }
}
