/*
 * Measures soft keyboard height with an invisible, zero-width, full-height popup. Construction
 * registers this object as a global layout listener on the popup's view and posts the show call to
 * the decor view. Each layout pass then reports to the listener how far the visible frame's bottom
 * sits above the largest bottom seen so far.
 */
package com.obdanor.util

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * 键盘高度探测
 */
class KeyboardHeightPopup(
    private val activity: Activity
) : PopupWindow(activity),
    ViewTreeObserver.OnGlobalLayoutListener{

    private val anchorView: View = View(activity)
    private var listener: KeyboardHeightListener? = null
    private var maxBottom = 0

    init {
        contentView = anchorView
        anchorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Adjust-resize together with INPUT_METHOD_NEEDED lets the popup resize when the keyboard
        // appears, which moves the visible frame's bottom.
        setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // 默认值是INPUT_METHOD_FROM_FOCUSABLE
        inputMethodMode = INPUT_METHOD_NEEDED
        if (!isShowing) {
            // 延迟到decorView完成当前消息处理后再展示
            val decorView = activity.window.decorView
            decorView.post {
                showPopup(decorView)
            }
        }
    }

    private fun showPopup(view: View) {
        // Any exception thrown by showAtLocation is dropped here, so the popup simply stays
        // hidden.
        kotlin.runCatching {
            showAtLocation(
                view,
                Gravity.NO_GRAVITY,
                0,
                0
            )
        }
    }

    fun stopListening() {
        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun setListener(listener: KeyboardHeightListener?): KeyboardHeightPopup {
        this.listener = listener
        return this
    }

    /**
     * 记录可见区域底部的最大值, 与当前底部之差即为键盘高度
     */
    override fun onGlobalLayout() {
        val rect = Rect()
        anchorView.getWindowVisibleDisplayFrame(rect)
        val screenBottom = rect.bottom

        // maxBottom only grows, so it holds the bottom with no keyboard: 2000 against a current
        // bottom of 1200 reports 800, and 0 once the keyboard hides. If the keyboard is already up
        // on the first pass, that smaller bottom is kept and 0 is reported.
        if (screenBottom > maxBottom) {
            maxBottom = screenBottom
        }
        val result = maxBottom - screenBottom

        listener?.onHeightChanged(result, maxBottom)
    }

    interface KeyboardHeightListener {
        fun onHeightChanged(keyboardHeight: Int, screenBottom: Int)
    }
}
