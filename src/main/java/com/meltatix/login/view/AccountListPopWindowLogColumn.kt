/*
 * Returns a constant log text fragment whenever it is called.
 */
package com.meltatix.login.view

internal object AccountListPopWindowLogColumn : () -> String {
    override fun invoke(): String = "Column-->"
}
