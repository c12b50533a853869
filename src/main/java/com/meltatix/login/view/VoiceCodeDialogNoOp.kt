/*
 * Single shared callback whose invocation does nothing.
 */
package com.meltatix.login.view

internal object VoiceCodeDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
