/*
 * Holds one page of results with its paging numbers, and implements Serializable.
 */
package com.ixvono.growth.entity

import java.io.Serializable

/**
 * Every field may be null, total is kept as a String, and list can be reassigned.
 */
data class GrowOperatingGoodsEntity(
    val pageNum: Int?,
    val pageSize: Int?,
    val total: String?,
    var list: MutableList<ListItem?>?
) : Serializable
