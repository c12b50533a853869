/*
 * Returns a fixed log text fragment, unchanged on every invocation.
 */
package com.meltatix.login.view

internal object AccountListPopWindowLogAccountList : () -> String {
    override fun invoke(): String = "AccountList-->"
}
