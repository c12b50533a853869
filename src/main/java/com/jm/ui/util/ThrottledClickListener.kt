/*
 * The default onClick drops null views and any click inside the view's throttle window before
 * calling onValidClick.
 */
package com.jm.ui.util

import android.view.View

/**
 * 防抖点击回调工具
 */
interface ThrottledClickListener : View.OnClickListener {
    /**
     * 触发有效点击事件
     */
    override fun onClick(v: View?) {
        if (v != null && isClickAllowed(v)) {
            onValidClick(v)
        }
    }

    /**
     * 有效点击事件回调
     *
     */
    fun onValidClick(v: View)
}
