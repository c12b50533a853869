/*
 * Converts a FundsCenterResponse and its items into a FundsCenterBean and ItemBeans. Every null
 * string becomes an empty string and every null flag becomes false, so the beans carry no nulls.
 */
package com.jd.jm.workbench.floor.transform

import com.jd.jm.workbench.floor.model.FundsCenterBean
import com.jd.jm.workbench.floor.model.FundsCenterResponse
import com.jd.jm.workbench.floor.model.Item
import com.jd.jm.workbench.floor.model.ItemBean

/**
 * 转换方法 - 将 FundsCenterResponse 转换为 FundsCenterBean
 */
fun FundsCenterResponse.toFundsCenterModel(): FundsCenterBean {
    // Null entries in itemList are dropped before mapping, and a missing list becomes an empty
    // list; for example, [a, null, b] yields two ItemBeans.
    return FundsCenterBean(
        authParam = this.authParam ?: "",
        moreParam = this.moreParam ?: "",
        moreApi = this.moreApi ?: "",
        authApi = this.authApi ?: "",
        param = this.param ?: "",
        auth = this.auth ?: false,
        display = this.display ?: false,
        name = this.name ?: "",
        itemList = this.itemList?.filterNotNull()?.map { it.toFundsCenterItemModel() } ?: emptyList(),
        api = this.api ?: "",
        value = this.value ?: ""
    )
}

/**
 * Called once for each non-null item from toFundsCenterModel, and it uses the same empty-string
 * defaults.
 */
fun Item.toFundsCenterItemModel(): ItemBean {
    return ItemBean(
        param = this.param ?: "",
        name = this.name ?: "",
        api = this.api ?: "",
        tag = this.tag ?: "",
        ItemId = this.ItemId ?: ""
    )
}
