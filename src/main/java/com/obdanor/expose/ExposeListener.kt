/*
 * Receives a visibility verdict for the list item at viewPosition.
 */
package com.obdanor.expose

interface ExposeListener {
    fun onExpose(isVisible: Boolean, viewPosition: Int)
}
