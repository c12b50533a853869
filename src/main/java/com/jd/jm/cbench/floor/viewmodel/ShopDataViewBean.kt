/*
 * Groups a shop's metric items with its name, modules and update time.
 */
package com.jd.jm.cbench.floor.viewmodel

data class ShopDataViewBean(
    val shopData: List<ShopDataItemViewBean>,
    val shopName: String,
    /**
     * 当前有哪些模块
     */
    val moduleName: List<String>,
    val updateTime: String
)
