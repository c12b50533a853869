package com.meltatix.utils

import android.net.Uri

object MathUtils {

    /** The uri's query parameter [key] as an Int; [defaultValue] when it is absent or not a number. */
    @JvmStatic
    fun getIntParam(uri: Uri?, key: String, defaultValue: Int): Int {
        val value = uri?.getQueryParameter(key) ?: return defaultValue
        return value.trim().toIntOrNull() ?: defaultValue
    }
}
