/*
 * Maps nullable plugin response models to display beans, first the category and then its items,
 * turning missing strings into empty ones and missing numbers into 0.
 */
package com.jm.dd.transform

import com.jm.dd.model.ImPluginItemBean
import com.jm.dd.model.ImPluginItemViewBean
import com.jm.dd.model.ImPluginResponse
import com.jm.dd.model.ImPluginViewBean

/**
 * 将 [ImPluginItemBean] 转为 ViewBean。
 */
fun ImPluginItemBean.toViewBean(): ImPluginItemViewBean {
    // isDefault is true only when the raw value is exactly 1, so null, 0 or 2 all give false.
    return ImPluginItemViewBean(    pluginCode = this.pluginCode.orEmpty(),
        pluginName = this.pluginName.orEmpty(),
        iconUrl = this.iconUrl.orEmpty(),
        isDefault = this.isDefault == 1,
        checkOrder = this.checkOrder ?: 0,
        pluginLabel = this.pluginLabel ?: 0)
}

/**
 * 将 [ImPluginResponse] 转为 ViewBean。
 */
fun ImPluginResponse.toViewBean(): ImPluginViewBean {
    // Null entries inside imPluginList are dropped before mapping, and a null list gives an empty
    // one.
    return ImPluginViewBean(
        categoryCode = this.categoryCode.orEmpty(),
        categoryName = this.categoryName.orEmpty(),
        iconUrl = this.iconUrl.orEmpty(),
        sortIndex = this.sortIndex ?: 0,
        imPluginItemList = this.imPluginList?.filterNotNull()?.map { it.toViewBean() }.orEmpty()
    )
}

/**
 * 批量转换。
 */
fun List<ImPluginResponse>.toViewBean(): List<ImPluginViewBean> {
    return this.filterNotNull().map { it.toViewBean() }
}
