/*
 * Receives a request's outcome; message defaults to empty when the caller gives none.
 */
package com.obdanor.ability

interface ResultCallback<T> {
    fun onResult(success: Boolean, result: T?, message: String = "")
}
