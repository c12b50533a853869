/*
 * Returns a fixed log text fragment, the same on every call.
 */
package com.meltatix.login.view

internal object AccountListPopWindowLog1 : () -> String {
    override fun invoke(): String = "-->1-->"
}
