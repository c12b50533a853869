/*
 * A floor tracks an integer UI state, refreshes on demand and gets its code, name and settable
 * flag from the arguments set on it.
 */
package com.obdanor.arch.floor

import android.os.Bundle

interface FloorView {
    /**
     * 一些界面的状态定义
     */
    companion object UiStates {
        var idle = 0
        var content = 1
        var empty = -1
        var error = -2
        var loading = -3
        var failed = -4
    }

    val code: String
    val name: String
    val settable: Boolean

    fun showState(state: Int)
    fun getUiState(): Int
    fun onRefresh()
    fun clearViewModel() {}
    fun setArguments(argument: Bundle?)
}
