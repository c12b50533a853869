/*
 * Renders the lazy-list row at index p2 by taking that item as a ShopDataModuleViewBean and
 * drawing the activity's ShopDataModuleItem with the shared view model.
 */
package com.jd.jm.workbench.shopData

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.ShopDataModuleViewBean

class JMShopDataSetActivityShopDataContent1InvokeItemsDefault4(
    private val items: List<Any?>,
    private val activity: JMShopDataSetActivity,
    private val viewModel: ShopDataSettingViewModel
) :
     @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // The cast throws ClassCastException for any other item type, so items must hold only
        // module beans.
        val module = items[p2] as ShopDataModuleViewBean
        activity.ShopDataModuleItem(module, viewModel)
    }
}
