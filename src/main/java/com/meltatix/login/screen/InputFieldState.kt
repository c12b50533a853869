package com.meltatix.login.screen

import androidx.compose.runtime.mutableStateOf

/**
 * 名称:输入框状态
 * 功能:封装输入框的状态, 是否获取焦点, 是否输入错误
 */
internal class InputFieldState {
    /**
     * Values are Compose state so composables reading them recompose on change; touched is a plain
     * field and triggers no recomposition.
     */
    private var value = mutableStateOf("")
    private var touched: Boolean = false
    private var focused = mutableStateOf(false)
    private var error = mutableStateOf(false)
    private var hint = mutableStateOf("")
    /**
     * Fields start disabled until an observer calls setEnabled.
     */
    private var enabled = mutableStateOf(false)

    fun getValue(): String {
        return value.value
    }

    fun getHint(): String {
        return hint.value
    }

    fun isTouched(): Boolean {
        return touched
    }

    fun getEnabled(): Boolean {
        return enabled.value
    }

    fun getFocused(): Boolean {
        return focused.value
    }

    fun getError(): Boolean {
        return error.value
    }

    fun setValue(value: String) {
        this.value.value = value
    }

    fun setHint(hint: String) {
        this.hint.value = hint
    }

    fun setTouched(touched: Boolean) {
        this.touched = touched
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }

    fun setFocused(focused: Boolean) {
        this.focused.value = focused
    }

    fun setError(error: Boolean) {
        this.error.value = error
    }

    /**
     * Clears only error and hint; value, focus, touched and enabled are kept.
     */
    fun reset() {
        setError(false)
        setHint("")
    }
}
