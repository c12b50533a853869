package com.obdanor.arch.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Implementers supply a layout either as a resource id or as a View; the defaults, 0 and null,
 * mean none was given.
 */
interface LayoutHost {
    /**
     * 宿主 Activity。
     */
    val hostActivity: AppCompatActivity

    /**
     * XML layout 资源 id，默认返回 0。
     */
    fun getLayoutId(): Int = 0

    /**
     * layout 根 View，默认返回 null。
     */
    fun getLayoutView(): View? = null
}
