/*
 * Click handler that flips one entry's visibility by sending the module id, the entry's biz code
 * and the opposite of its current display flag to the view model.
 */
package com.jd.jm.workbench.shopData

import app.model.ShopDataSetViewBean

class JMShopDataSetActivityShopDataInfoItemOnButtonClick11(
    private val viewModel: ShopDataSettingViewModel,
    private val moduleId: String,
    private val info: ShopDataSetViewBean
) : () -> Unit{
    override fun invoke() {
        viewModel.updateShowHidden(
            moduleId, info.readBizCode(), !info.readDisplay()
        )
    }
}
