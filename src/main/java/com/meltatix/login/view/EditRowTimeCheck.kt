/*
 * Private function object whose invocation returns a constant marker string.
 */
package com.meltatix.login.view

private object EditRowTimeCheck : () -> String {

    override operator fun invoke() = "timecheck-->EditRow-->"
}
