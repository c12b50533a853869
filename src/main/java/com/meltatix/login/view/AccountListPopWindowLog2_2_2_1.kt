/*
 * Returns a fixed log text fragment, identical for every call.
 */
package com.meltatix.login.view

internal object AccountListPopWindowLog2_2_2_1 : () -> String {
    override fun invoke(): String = "setContent-->"
}
