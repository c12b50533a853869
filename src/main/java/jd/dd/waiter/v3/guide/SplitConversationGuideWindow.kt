/*
 * Shows a one-time guide popup below a target view. The popup is created lazily on the first show
 * and then reused. Its button dismisses it and writes false under its own key in the default MMKV.
 * needShowGuide returns true until that write happens.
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

/**
 * 分流会话引导窗口
 */
@Deprecated("Since 2025/10/17 咚咚待办需求")
class SplitConversationGuideWindow(private val context: Context) {

    private val popupWindow: PopupWindow by lazy {
        createPopupWindow()
    }

    private fun createPopupWindow(): PopupWindow {
        val view = LayoutInflater.from(context).inflate(R.layout.view_conversation_split, null)
        val popupWindow = PopupWindow(view).apply {
            width = DisplayUtils.dp2px(252f)
            height = DisplayUtils.dp2px(138f)
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = android.R.style.Animation_Dialog
        }

        view.findViewById<View>(R.id.btn_kown).setOnClickListener {
            popupWindow.dismiss()
            // Only this button records the guide as seen. Outside touches leave the key unset, so
            // the guide can be offered again.
            MMKVManager.getInstance().getDefaultMMKV().putBoolean(MMKV_KEY_GUIDE, false)
        }

        return popupWindow
    }

    fun show(targetView: View?) {
        if (targetView == null) return

        val offsetX = DisplayUtils.dp2px(22f)

        // 计算 popupWindow 的位置
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)

        // This places the popup's top 8dp below the target's bottom edge: a target top of 200, a
        // height of 100 and 8dp as 24 px give 324. x is a fixed 22dp from the left, whatever the
        // target's horizontal position.
        val popupY = location[1] + targetView.height + DisplayUtils.dp2px(8f)

        popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, offsetX, popupY)
    }

    companion object {
        private const val MMKV_KEY_GUIDE = "conversation_split_guide"

        @JvmStatic
        fun needShowGuide(): Boolean {
            return MMKVManager.getInstance().getDefaultMMKV().getBoolean(MMKV_KEY_GUIDE, true)
        }
    }
}
