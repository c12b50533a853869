/*
 * A singleton no-op action, so calling it has no effect at all.
 */
package com.jd.nut.components.ui

internal object NoOpAction3: () -> Unit {
    override fun invoke() = Unit
}
