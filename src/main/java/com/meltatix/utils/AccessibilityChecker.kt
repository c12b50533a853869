package com.meltatix.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.meltatix.application.ApplicationHolder

/**
 * Whether an accessibility service is on. The screens ignore taps that open pages while one runs,
 * and offer their accessibility prompt only while none does.
 */
object AccessibilityChecker {
    @JvmStatic
    fun isEnabled(): Boolean {
        val manager = ApplicationHolder.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return manager?.isEnabled == true
    }
}
