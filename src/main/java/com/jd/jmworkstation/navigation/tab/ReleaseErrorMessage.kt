/*
 * Returns a fixed prefix followed by the exception's message, or null text.
 */
package com.jd.jmworkstation.navigation.tab

class ReleaseErrorMessage(private val exception: Exception) : () -> String {
    override fun invoke(): String {
        return "还崩？？？？？ ${exception.message}"
    }
}
