/*
 * Supplies one constant text through a no-argument function object returning a String.
 */
package com.meltatix.login.view

internal object RemoveAllMessage : () -> String {

    override fun invoke(): String {
        return "remove all"
    }
}
