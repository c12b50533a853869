/*
 * Side effect that sets the status bar to white with dark icons, then calls the controller's i
 * with the same color and icon settings.
 */
package com.jd.jm.workbench.shopData

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class JMShopDataSetActivityShopDataSettingScreen11(
    private val systemUiController: SystemUiController
) : () -> Unit {
    override fun invoke() {
        systemUiController.setStatusBarColor(
            color = Color.White,
            darkIcons = true
        )
        systemUiController.i(
            color = Color.White,
            darkIcons = true
        )
    }

}
