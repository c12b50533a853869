/*
 * Returns a fixed log text fragment, unchanged on each call.
 */
package com.meltatix.login.view

internal object AccountListPopWindowLog2_1 : () -> String {
    override fun invoke(): String = "FrameLayout-->"
}
