/*
 * Shows a custom view, such as a video player, over the whole activity window and later restores
 * the window. enterFullscreen stores the callback, the view and the current orientation, turns on
 * window flags that were off, wraps the view in a new container on the decor view and rotates the
 * screen. exitFullscreen reverses those steps and then notifies the callback.
 */
package com.jm.web.core

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * 全屏管理类，处理 WebView 进入全屏和退出全屏的逻辑。
 */
public class FullscreenHelper(private val mActivity: Activity) {

    private var customView: View? = null
    private var customViewContainer: ViewGroup? = null
    private var customViewCallback: WebCoreCallbacks.CustomViewCallback? = null
    /**
     * Replaced by the activity's current orientation on each accepted enterFullscreen, and put
     * back by exitFullscreen.
     */
    private var originalOrientation: Int = 1
    /**
     * Each pair holds a flag that enterFullscreen switched on, paired with 0. Exit calls
     * setFlags(0, flag), which clears only that flag, so a flag already set before entering stays
     * set.
     */
    private var savedFlags: MutableSet<Pair<Int, Int>> = HashSet()

    companion object {
        // A single shared set of parent-filling params, used for both the custom view and its
        // container.
        val FULLSCREEN_PARAMS = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 创建占位 Bitmap。
     */
    public fun createPlaceholderBitmap(): Bitmap {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    /**
     * 退出全屏状态，恢复原始布局和方向。
     */
    public fun exitFullscreen() {
        val activity = mActivity
        // A finishing activity is left untouched, and the saved flags and view stay recorded.
        if (activity.isFinishing) return
        if (savedFlags.isNotEmpty()) {
            for (pair in savedFlags) {
                activity.window.setFlags(pair.second, pair.first)
            }
            savedFlags.clear()
        }
        activity.window.decorView.let {
            (it as FrameLayout).removeView(customViewContainer)
        }
        customView = null
        // The callback learns the view is hidden only after its container has been detached from
        // the decor view.
        customViewCallback?.onCustomViewHidden()

        activity.requestedOrientation = originalOrientation
    }

    /**
     * 进入全屏状态，显示自定义视图（如视频播放器）。
     *
     * @param view 要全屏显示的自定义视图
     * @param callback 自定义视图回调
     * @param requestedOrientation 请求的屏幕方向
     */
    public fun enterFullscreen(
        view: View,
        callback: WebCoreCallbacks.CustomViewCallback,
        requestedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    ) {
        val activity = mActivity
        if (activity.isFinishing) return

        // While a view is already shown, a second request is refused by telling its own callback
        // the view is hidden; the current view stays.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }

        customViewCallback = callback
        customView = view
        originalOrientation = activity.requestedOrientation

        // 设置全屏 flags
        val windowAttrs = activity.window.attributes
        val globalFlags = windowAttrs.flags
        if (globalFlags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0) {
            val pair = Pair(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0)
            activity.window.setFlags(pair.first, pair.first)
            savedFlags.add(pair)
        }
        if (globalFlags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
            val pair = Pair(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0)
            activity.window.setFlags(pair.first, pair.first)
            savedFlags.add(pair)
        }
        if (globalFlags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 0) {
            val pair = Pair(WindowManager.LayoutParams.FLAG_FULLSCREEN, 0)
            activity.window.setFlags(pair.first, pair.first)
            savedFlags.add(pair)
        }

        // 创建容器并添加视图
        val decor = activity.window.decorView as FrameLayout
        customViewContainer = FrameLayout(activity)
        customViewContainer!!.addView(customView, FULLSCREEN_PARAMS)
        decor.addView(customViewContainer, FULLSCREEN_PARAMS)

        // 设置屏幕方向
        activity.requestedOrientation = requestedOrientation
    }
}
