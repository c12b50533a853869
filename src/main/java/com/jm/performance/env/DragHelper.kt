package com.jm.performance.env

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.jm.performance.R

/**
 * The environment tool's views: a small flag that can be dragged over a screen, and the popup
 * that the flag opens.
 */
object DragHelper {

    /**
     * Puts the environment flag on the activity's content, once: it shows the current state
     * (正/预/测), can be dragged, and a tap opens [EnvHelper.showEnvSwitcher].
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun showDragView(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (content.findViewById<View>(R.id.iv_app_env_flag) != null) return
        val size = (40 * activity.resources.displayMetrics.density).toInt()
        val flag = TextView(activity).apply {
            id = R.id.iv_app_env_flag
            text = when (EnvHelper.getPrepareState(activity)) {
                1 -> "预"
                2 -> "测"
                else -> "正"
            }
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCC3768FA.toInt())
        }
        var downX = 0f
        var downY = 0f
        var moved = false
        flag.setOnTouchListener { v, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.rawX - v.translationX
                    downY = e.rawY - v.translationY
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    v.translationX = e.rawX - downX
                    v.translationY = e.rawY - downY
                    moved = true
                }
                MotionEvent.ACTION_UP -> if (!moved) v.performClick()
            }
            true
        }
        flag.setOnClickListener { EnvHelper.showEnvSwitcher(it) }
        content.addView(flag, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    /**
     * Shows contentView in a popup below anchor; a tap outside closes it.
     */
    @JvmStatic
    fun showContentView(anchor: View, contentView: View) {
        PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
        }.showAsDropDown(anchor)
    }
}
