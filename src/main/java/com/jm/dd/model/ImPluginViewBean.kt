/*
 * Holds one plugin category with non-null fields and ImPluginItemViewBean items.
 */
package com.jm.dd.model

data class ImPluginViewBean(
    val categoryCode: String,
    val categoryName: String,
    val iconUrl: String,
    val sortIndex: Int,
    val imPluginItemList: List<ImPluginItemViewBean>
)
