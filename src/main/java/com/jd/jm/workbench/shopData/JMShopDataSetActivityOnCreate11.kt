/*
 * Content lambda that renders the activity's ShopDataSettingScreen, bound to the activity's own
 * viewModel.
 */
package com.jd.jm.workbench.shopData

import androidx.compose.runtime.Composable

class JMShopDataSetActivityOnCreate11(private val activity: JMShopDataSetActivity) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.ShopDataSettingScreen(viewModel = activity.viewModel)
    }
}
