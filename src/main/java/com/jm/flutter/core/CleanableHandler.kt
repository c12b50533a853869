/*
 * Single-method contract for handlers that expose a cleanup step.
 */
package com.jm.flutter.core

interface CleanableHandler {
    fun cleanup()
}
