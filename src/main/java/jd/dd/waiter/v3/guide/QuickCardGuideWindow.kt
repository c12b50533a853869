/*
 * Shows a one-time guide popup above a target view. The popup is built lazily on the first show
 * and reused afterwards. Its button dismisses it and stores false in the default MMKV, and
 * needShowGuide reads that key with a default of true.
 */
package jd.dd.waiter.v3.guide

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import jd.dd.waiter.R
import jd.dd.waiter.v2.utils.DisplayUtils
import storage.MMKVManager

class QuickCardGuideWindow(private val context: Context) {

    private val popupWindow: PopupWindow by lazy {
        createPopupWindow()
    }

    private fun createPopupWindow(): PopupWindow {
        val view = LayoutInflater.from(context).inflate(R.layout.view_quick_card, null)
        val popupWindow = PopupWindow(view).apply {
            width = DisplayUtils.dp2px(252f)
            height = DisplayUtils.dp2px(138f)
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = android.R.style.Animation_Dialog
        }

        view.findViewById<View>(R.id.btn_now).setOnClickListener {
            popupWindow.dismiss()
            // Touching outside dismisses without writing anything, so needShowGuide keeps
            // returning true.
            MMKVManager.getInstance().getDefaultMMKV().putBoolean(MMKV_KEY_GUIDE, false)
        }

        return popupWindow
    }

    fun show(targetView: View?) {
        if (targetView == null) return

        val offsetX = DisplayUtils.dp2px(8f)

        // 计算 popupWindow 的位置
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)

        // This puts the popup's bottom edge on the target's top: a target top of 1000 and a popup
        // height of 414 px give 586. The calculation uses the fixed 138dp height set at creation,
        // not a measurement.
        val popupY = location[1] - popupWindow.height

        popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, offsetX, popupY)
    }

    companion object {
        private const val MMKV_KEY_GUIDE = "quick_card_guide"

        @JvmStatic
        fun needShowGuide(): Boolean {
            return MMKVManager.getInstance().getDefaultMMKV().getBoolean(MMKV_KEY_GUIDE, true)
        }
    }
}
