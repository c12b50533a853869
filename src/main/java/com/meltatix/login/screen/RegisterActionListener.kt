/*
 * Callbacks a host implements for click tracking, toasts, back navigation, network checks, hiding
 * the keyboard and clearing focus.
 */
package com.meltatix.login.screen

internal interface RegisterActionListener {
    fun trackClick(eventCode: String, title: String = "", content: String = "", extra: Map<String, Any?> = mutableMapOf())
    fun toast(isError: Boolean, errorCode: Int? = null, message: String? = null)
    fun navigateBack()
    fun isNetworkAvailable() : Boolean// 网络是否可用
    fun hideKeyboard()
    fun clearFocus()
}
