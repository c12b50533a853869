/*
 * Shared stateless singleton callback that does nothing, for callers needing some () -> Unit.
 */
package com.meltatix.login.screen

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
