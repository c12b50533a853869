/*
 * Shows a one-time guide popup of fixed 307dp width anchored near a view. Tapping its button
 * dismisses it and records the result in its own MMKV store. isGuide reads that record, defaulting
 * to false, so callers can skip showing the popup again. Unlike the other two guide windows, a
 * stored true here means already seen.
 */
package jd.dd.waiter.v3.guide

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import jd.dd.waiter.R
import jd.dd.waiter.v2.utils.DisplayUtils
import storage.MMKVManager

class MediaSpaceGuidePrompt(activity: Context) : PopupWindow() {
    init {
        val contentView: View =
            LayoutInflater.from(activity).inflate(R.layout.popup_view_media_space_guide, null, false).also {
                this.contentView = it
            }
        contentView.findViewById<View>(R.id.btn_now).setOnClickListener { v: View? ->
            dismiss()
            // This is written only on the button tap. Dismissing by an outside touch leaves the
            // flag false, so the guide can appear again.
            MMKVManager.getInstance().getMMKV(MMKV_ID_GUIDE).putBoolean(MMKV_KEY_GUIDE, true)
        }
        width = DisplayUtils.dp2px(activity, 307f)
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true // 设置可触摸
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun show(mAnchorView: View?) {
        if (null == mAnchorView) return
        val location = IntArray(2)
        mAnchorView.getLocationOnScreen(location)
        val mAnchorViewX = location[0]
        val mAnchorViewY = location[1]
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val width = contentView.measuredWidth
        val height = contentView.measuredHeight
        // x is a fixed 16dp from the left. y puts the popup's bottom edge 60 raw pixels below the
        // anchor's top: an anchor top of 1500 and a measured height of 300 give 1260, so the
        // bottom lands at 1560.
        showAtLocation(mAnchorView, Gravity.NO_GRAVITY, DisplayUtils.dp2px(mAnchorView.context, 16f), mAnchorViewY - height + 60)
    }

    companion object {
        private const val MMKV_ID_GUIDE = "media_space_guide"
        private const val MMKV_KEY_GUIDE = "media_space_guide"

        @JvmStatic
        val isGuide: Boolean
            get() = MMKVManager.getInstance().getMMKV(
                MMKV_ID_GUIDE
            )
                .getBoolean(MMKV_KEY_GUIDE, false)
    }
}
