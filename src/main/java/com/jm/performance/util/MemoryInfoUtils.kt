package com.jm.performance.util

import android.app.ActivityManager
import android.content.Context

/**
 * The device's memory state as the system reports it.
 */
object MemoryInfoUtils {

    /** Available and total memory and the low-memory threshold; null when there is no ActivityManager. */
    @JvmStatic
    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
    }
}
