/*
 * Describes a loading dialog: whether it shows, its text, and which gestures may dismiss it.
 */
package com.meltatix.login.viewmodel

data class LoadingState(
    val show: Boolean,
    val message: String = "",          // 文案
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true
)
