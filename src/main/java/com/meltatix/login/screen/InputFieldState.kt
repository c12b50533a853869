/*
 * Groups one text field's Compose state: its value, focus, error flag, hint and enabled flag;
 * touched is a plain field, and reset clears only the error and the hint.
 */
package com.meltatix.login.screen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 名称:输入框状态
 * 功能:封装输入框的状态, 是否获取焦点, 是否输入错误
 */
internal class InputFieldState {
    var value: String by mutableStateOf("")
    var touched: Boolean = false
    var focused: Boolean by mutableStateOf(false)
    var error: Boolean by mutableStateOf(false)
    var hint: String by mutableStateOf("")
    var enabled: Boolean by mutableStateOf(false)

    fun reset() {
        error = false
        hint = ""
    }
}
