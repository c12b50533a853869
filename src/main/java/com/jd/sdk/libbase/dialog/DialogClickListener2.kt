/*
 * Callback a dialog button calls with its IMDialog; the handler returns a Boolean.
 */
package com.jd.sdk.libbase.dialog

/**
 * 按钮点击监听
 */
fun interface DialogClickListener2 {
    fun onClick(dialog: IMDialog): Boolean
}
