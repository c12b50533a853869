/*
 * Lays out a dialog's positive and negative buttons in a row or column inside an inflated layout
 * with a divider view. setLayout stores the dialog type and orientation and sets dividers, padding
 * and direction. It has to run before any buttons are added, because each button is styled and
 * sized from those values at the moment it is added. Each button is tagged with its variant, and
 * that tag is how the getters find it again.
 */
package com.jd.sdk.libbase.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.jd.sdk.libbase.R
import com.jd.sdk.libbase.utils.DensityUtils

/**
 * description 对话框按钮容器
 */
class IMDialogButtonContainer(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    private val dividerView: View
    private val buttonsLayout: LinearLayout
    private var mode = IMDialog.TYPE_NORMAL
    private var orientation = LinearLayout.HORIZONTAL

    /**
     * The layout is inflated without attaching and then added, so the inflated root becomes this
     * FrameLayout's child and the divider and button list are looked up inside it.
     */
    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.debug_base_ui_button_container, this, false)
        dividerView = rootView.findViewById(R.id.im_dialog_buttons_divider)
        buttonsLayout = rootView.findViewById(R.id.im_dialog_buttons_container)
        addView(rootView)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private fun addButton(
        variant: Int,
        text: CharSequence?,
        clickListener: OnClickListener?,
        bothRound: Boolean
    ) {
        val context = this.context
        val button = IMDialogButton(context)
        button.text = text
        // findButtonByTag matches on this tag, so it must stay an Int equal to BUTTON_POSITIVE or
        // BUTTON_NEGATIVE.
        button.tag = variant
        button.setStyle(mode, variant, orientation, bothRound)
        button.setOnClickListener(clickListener)
        // Weight 1 with a zero size along the main axis splits the space evenly: two buttons in a
        // row each get half the width, and in a column each gets half the height.
        val params: LinearLayout.LayoutParams = if (orientation == LinearLayout.HORIZONTAL) {
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        } else {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        button.layoutParams = params
        buttonsLayout.addView(button)
    }

    /**
     * Negative buttons never pass bothRound, so only a positive button can get the single
     * background.
     */
    fun addNegativeButton(text: CharSequence?, clickListener: OnClickListener?) {
        addButton(IMDialog.BUTTON_NEGATIVE, text, clickListener, false)
    }

    fun addPositiveButton(
        text: CharSequence?,
        clickListener: OnClickListener?,
        bothRound: Boolean = false
    ) {
        addButton(IMDialog.BUTTON_POSITIVE, text, clickListener, bothRound)
    }

    /**
     * Scans the children in order and returns the first button whose Int tag matches, so with two
     * buttons of one variant the earlier one wins. Returns null when none match or the list is
     * empty.
     */
    private fun findButtonByTag(tag: Int): IMDialogButton? {
        val childCount = buttonsLayout.childCount
        if (childCount == 0) {
            return null
        }
        for (i in 0 until childCount) {
            val childView = buttonsLayout.getChildAt(i)
            if (childView is IMDialogButton) {
                val tagValue = childView.tag
                if (tagValue is Int) {
                    if (tagValue == tag) {
                        return childView
                    }
                }
            }
        }
        return null
    }

    /**
     * 设置对话框按钮布局
     * @param type 对话框样式 IMDialog.TYPE_NORMAL，IMDialog.TYPE_HIGHLIGHT
     * @param orientation 对话框按钮方向
     */
    fun setLayout(type: Int, orientation: Int) {
        this.mode = type
        this.orientation = orientation
        // Highlight mode shows the divider view and a line divider between buttons; other modes
        // hide that view and use button-gap drawables plus 24dp padding on the left, right and
        // bottom.
        if (type == IMDialog.TYPE_HIGHLIGHT) {
            dividerView.visibility = View.VISIBLE
            buttonsLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
            if (orientation == LinearLayout.HORIZONTAL) {
                buttonsLayout.dividerDrawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.debug_base_ui_divider_horizontal, null)
            } else {
                buttonsLayout.dividerDrawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.debug_base_ui_divider_vertical, null)
            }
        } else {
            // Padding is set only in this branch, so switching back to highlight keeps whatever
            // padding was set before.
            val padding: Int = DensityUtils.dpToPx(context, 24f)
            setPadding(padding, 0, padding, padding)
            dividerView.visibility = View.GONE
            buttonsLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
            if (orientation == LinearLayout.HORIZONTAL) {
                buttonsLayout.dividerDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.debug_base_ui_divider_button_horizontal,
                    null
                )
            } else {
                buttonsLayout.dividerDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.debug_base_ui_divider_button_vertical,
                    null
                )
            }
        }
        // orientation is used directly as a LinearLayout orientation, so callers pass HORIZONTAL
        // or VERTICAL, the same values as IMDialog.LAYOUT_HORIZONTAL and LAYOUT_VERTICAL.
        buttonsLayout.orientation = orientation
    }

    fun getNegativeButton(): IMDialogButton? {
        return findButtonByTag(IMDialog.BUTTON_NEGATIVE)
    }

    fun getPositiveButton(): IMDialogButton? {
        return findButtonByTag(IMDialog.BUTTON_POSITIVE)
    }
}
