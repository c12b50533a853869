/*
 * Callback run once a theme has been stored and can be read.
 */
package com.obdanor.theme

interface ThemeReadyListener {
    fun onThemeReady()
}
