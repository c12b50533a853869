/*
 * Throttles clicks per view by keeping the last accepted click time and the minimum gap as view
 * tags, so each view has its own window. clickWithTrigger and withTriggerDelay store the gap, and
 * dispatchClick, reached directly or through isClickAllowed, reads both tags and accepts a click
 * only when enough time has passed.
 */
package com.jm.ui.util

import android.view.View

fun isClickAllowed(view: View): Boolean {
    return dispatchClick(view)
}

@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener { block(it as T) }
}

private fun <T : View> dispatchClick(view: T): Boolean {
    val currentTime = System.currentTimeMillis()
    // With neither tag set, the defaults let the first click pass, because now minus -601 is
    // always at least 600.
    return if (currentTime - getLastClickTime(view) >= getTriggerDelay(view)) {
        setLastClickTime(view, currentTime)
        true
    } else {
        false
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(delay: Long = 600, block: (T) -> Unit) {
    setTriggerDelay(this, delay)
    setOnClickListener {
        if (dispatchClick(this)) {
            block(it as T)
        }
    }
}

private fun <T : View> getTriggerDelay(view: T): Long {
    return if (view.getTag(1123461123) != null) view.getTag(1123461123) as Long else 600
}

private fun <T : View> getLastClickTime(view: T): Long {
    return if (view.getTag(1123460103) != null) view.getTag(1123460103) as Long else -601
}

private fun <T : View> setTriggerDelay(view: T, triggerDelay: Long) {
    view.setTag(1123461123, triggerDelay)
}

private fun <T : View> setLastClickTime(view: T, lastClickTime: Long) {
    view.setTag(1123460103, lastClickTime)
}

/**
 * 设置两次点击之间的时间间隔
 */
fun <T : View> T.withTriggerDelay(delay: Long = 600): T = apply {
    setTriggerDelay(this, delay)
}
