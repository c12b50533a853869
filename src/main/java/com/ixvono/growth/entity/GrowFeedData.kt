/*
 * One page of feed entries, with the page number kept as text.
 */
package com.ixvono.growth.entity

import java.io.Serializable

data class GrowFeedData(
    val pageNum: String,
    val list: List<GrowFeed>?
) : Serializable
