/*
 * Supplies one fixed debug text through a no-argument function object returning a String.
 */
package com.meltatix.login.view

internal object DismissDebugMessage : () -> String {

    override fun invoke(): String {
        return "dismiss!!!!!!!!!!!!!!"
    }
}
