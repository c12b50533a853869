/*
 * Receives a loaded theme flagged as festival or default.
 */
package com.obdanor.theme

import com.obdanor.theme.entity.ThemeData

interface ThemeUpdateListener {
    fun onThemeUpdated(isFestival: Boolean, themeData: ThemeData)
}
