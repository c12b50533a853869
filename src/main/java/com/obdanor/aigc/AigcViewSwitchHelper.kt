package com.obdanor.aigc

import android.app.Activity
import android.content.Context
import com.obdanor.arch.window.AiFloatView

/**
 * The switch of the AI assistant's float view: whether it shows, and its showing on each screen
 * as the screen resumes.
 */
object AigcViewSwitchHelper {

    @JvmStatic
    var isViewVisible: Boolean = false

    @JvmStatic
    fun updateVisibility(context: Context?, visible: Boolean) {
        isViewVisible = visible
        if (context is Activity) {
            AiFloatView.refresh(context, null)
        }
    }

    @JvmStatic
    fun showFloatView(activity: Activity) {
        AiFloatView.show(activity)
    }

    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        AiFloatView.refresh(activity, null)
    }

    @JvmStatic
    fun onActivityStopped(activity: Activity) {}

    @JvmStatic
    fun onActivityPostDestroyed(activity: Activity) {}
}
