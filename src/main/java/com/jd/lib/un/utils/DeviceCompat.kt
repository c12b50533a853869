package com.jd.lib.un.utils

import android.os.Build

/** The unification library's view of the device: the platform's API level. */
object DeviceCompat {
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
