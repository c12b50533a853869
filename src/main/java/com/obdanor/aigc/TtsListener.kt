/*
 * Callback contract: onFinish gets null on success, otherwise an error description.
 */
package com.obdanor.aigc

/**
 * Tts语音播报监听
 */
fun interface TtsListener {
    fun onFinish(error: String?)
}
