/*
 * Reads drawables, strings, colors and dimensions through the application obtained from JmAppProxy
 * when an instance is created. Ids of zero or below never reach the resources. Drawables and
 * colors fall back to ic_placeholder and color_666666, strings to "" and dimensions to 0f.
 */
package com.obdanor.util

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.obdanor.R
import com.obdanor.app.JmAppProxy

/**
 * 加载业务资源
 */
@SuppressLint("ResourceType")
class ResourceHelper {
    private val app: Application = JmAppProxy.getInstance().application

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(app, if (id > 0) id else R.drawable.ic_placeholder)
    }

    fun getString(@StringRes id: Int): String {
        return if (id > 0) app.getString(id) else ""
    }

    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(app, if (id > 0) id else R.color.color_666666)
    }

    fun getStringFormat(@StringRes id: Int, vararg args: Any?): String {
        // The args are ignored when the id is not positive.
        return if (id > 0) String.format(getString(id), *args) else ""
    }

    fun getDimension2(@DimenRes id: Int): Float {
        return if (id > 0) app.resources.getDimension(id) else 0f
    }
}
