/*
 * Returns a fixed log text fragment, the same on each call.
 */
package com.meltatix.login.view

internal object AccountListPopWindowLogLazyColumn : () -> String {
    override fun invoke(): String = "LazyColumn-->"
}
