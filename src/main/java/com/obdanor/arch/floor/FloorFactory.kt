/*
 * Turns a floor code and name into a floor view.
 */
package com.obdanor.arch.floor

interface FloorFactory {
    fun createFloor(code: String, name: String): JmFloorBaseView
}
