/*
 * Empty click handler that NoRippleNoOpModifier attaches to the disabled code button.
 */
package com.meltatix.login.screen

internal object NoOpClick : () -> Unit {
        override fun invoke() {
            // no-op
        }
    }
