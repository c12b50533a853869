package com.obdanor.arch.window

/**
 * Marks a screen that sets its own status bar colour and font (dark or light icons) itself, as the
 * compose screens do through NutTheme.
 */
interface StatusBarFontProvider
