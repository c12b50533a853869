/*
 * Holds one page of notice feeds, where result may be null.
 */
package com.ixvono.growth.entity

import java.io.Serializable

data class GrowNoticeFeedData(
    val total:String,
    val pageNo:Int,
    val pageSize:Int,
    val result :List<GrowNoticeFeed>?
): Serializable
