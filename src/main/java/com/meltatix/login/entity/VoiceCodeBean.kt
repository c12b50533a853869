/*
 * Holds mutable voice-code state with a countdown, shown and not failed by default.
 */
package com.meltatix.login.entity

data class VoiceCodeBean(
    var token: String,
    var name: String,
    var passWord: String,
    var countdownTime: Int,
    var isShow: Boolean = true,
    var isFailure: Boolean = false
)
