package com.jd.jm.workbench

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * The workbench's Compose screens paint the status and navigation bars white with dark icons,
 * so the icons stay readable on the white bars.
 */
fun systemSetup(systemUiController: SystemUiController) {
    systemUiController.setStatusBarColor(color = Color.White, darkIcons = true)
    systemUiController.setNavigationBarColor(color = Color.White, darkIcons = true)
}
