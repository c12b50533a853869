package com.obdanor.aigc

import android.app.Activity
import android.content.Context

/**
 * The switch of the AI assistant's float view (AiFloatView reads isViewVisible before it shows),
 * and the screen lifecycle hooks that ActivityLifecycleTracker forwards to it.
 */
object AigcViewSwitchHelper {

    @JvmStatic
    var isViewVisible: Boolean = false

    @JvmStatic
    fun updateVisibility(context: Context?, visible: Boolean) {
        isViewVisible = visible
    }

    @JvmStatic
    fun onActivityResumed(activity: Activity) {}

    @JvmStatic
    fun onActivityStopped(activity: Activity) {}

    @JvmStatic
    fun onActivityPostDestroyed(activity: Activity) {}

    /** The sentence that a web page asked the assistant to say (its mid_sentense), kept for the float view. */
    @JvmStatic
    var sentence: String? = null

    @JvmStatic
    fun showSentence(sentence: String) {
        this.sentence = sentence
    }
}
