/*
 * Single-method contract for channels that expose a cleanup step.
 */
package com.jm.flutter.core

interface CleanableChannel {
    fun cleanup()
}
