/*
 * Shows a full-width popup below an anchor view whose body is a Compose UI supplied by subclasses
 * through ComposeContent. The constructor sizes the popup once to fill the space from the anchor's
 * screen position to the bottom of the window, minus any navigation bar, and wires the fragment in
 * as the view tree owners Compose needs. show sets the background and dismiss listener before
 * dropping down, and dismiss tears down the composition.
 */
package com.ixvono.compose

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.jd.jm.helper.BarHelper
import com.obdanor.util.ResourceHelper
import com.ixvono.R

open class MttFilterBasePopWindow constructor(
        fragment: Fragment,
        private val anchor: View,
        var listener: FilterConfirmListener? = null
) : PopupWindow(fragment.context) {

    interface FilterConfirmListener {
        /**
         * 确定筛选
         *
         * @param filters 筛选的类型
         * @param priority 默认为-1
         */
        fun onConfirmFilter(filters: List<String>, priority: Int = -1)

        fun onDismiss()
    }

    /**
     * The listener is cleared after its first call, so onDismiss runs at most once and the popup
     * stops holding it.
     */
    private val dismissListener = OnDismissListener {
        listener?.onDismiss()
        listener = null
    }
    private var composeView: ComposeView? = null

    init {
        val context = fragment.context
        // The fragment's context must be an Activity; the cast throws otherwise.
        val activity = context as Activity
        val windowRootView = activity.window.decorView
        // Sizes are read once here, so the decor view and anchor must already be laid out; for
        // example window 2340, anchor 120 tall at y 300 and nav bar 130 give a height of 1790.
        val windowHeight = windowRootView.height
        val anchorHeight = anchor.height
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val y = location[1]
        // Leave room for the navigation bar when it is shown
        val dropDownHeight = windowHeight - anchorHeight - y - if (BarHelper.hasNavigationBar(context, activity.window)) {
            BarHelper.getNavigationBarHeight(context)
        } else {
            0
        }
        val composerFrameLayout = FrameLayout(context)
        composerFrameLayout.id = android.R.id.content
        // A popup window is outside the fragment's view tree, so these owners let the ComposeView
        // find a lifecycle, saved state and ViewModel store.
        composerFrameLayout.setViewTreeLifecycleOwner(fragment)
        composerFrameLayout.setViewTreeSavedStateRegistryOwner(fragment)
        composerFrameLayout.setViewTreeViewModelStoreOwner(fragment)
        composerFrameLayout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dropDownHeight)
        composeView = ComposeView(context)
        composeView?.setContent {
            ComposeContent()
        }
        composeView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        composeView?.let {
            composerFrameLayout.addView(it)
        }
        // Taps on the frame outside the Compose content close the popup.
        composerFrameLayout.setOnClickListener { dismiss() }
        contentView = composerFrameLayout
        isFocusable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = dropDownHeight
    }

    open @Composable
    fun ComposeContent() {
    }

    override fun dismiss() {
        super.dismiss()
        composeView?.disposeComposition()
    }

    fun show() {
        val background = ColorDrawable(ResourceHelper().getColor(R.color.c_607185))
        setBackgroundDrawable(background)
        setOnDismissListener(dismissListener)
        showAsDropDown(anchor, 0, 0, Gravity.BOTTOM)
    }

    companion object {
        const val PANEL_HEIGHT = 424
    }
}
