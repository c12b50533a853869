/*
 * Empty click handler that VoiceModifierNoOp attaches while the voice-SMS hint is inactive.
 */
package com.meltatix.login.screen

internal object NoOpVoiceClick : () -> Unit {
        override fun invoke() {}
    }
