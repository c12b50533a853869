/*
 * Single-method callback interface delivering a string result, usable as a lambda.
 */
package com.meltatix.login.view

fun interface StringCallback {
    fun onResult(result: String)
}
