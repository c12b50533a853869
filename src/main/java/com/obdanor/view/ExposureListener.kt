/*
 * Callback contract that ExposureView calls when it becomes visible.
 */
package com.obdanor.view

interface ExposureListener {
    fun onExposure()
}
