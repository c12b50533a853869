/*
 * Returns a constant log text fragment, the same each time.
 */
package com.meltatix.login.view

internal object AccountListPopWindowLog3 : () -> String {
    override fun invoke(): String = "timecheck-->2-->"
}
