package com.meltatix.utils

import android.os.Build

/**
 * The device facts that web pages ask for through the bridge.
 */
object DeviceUtils {
    /** The brand the device's maker gives it (Build.BRAND), empty when unknown. */
    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""
}
