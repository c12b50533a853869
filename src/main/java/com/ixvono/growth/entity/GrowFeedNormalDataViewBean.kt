/*
 * Holds one page of normal feed items with paging numbers, where the total arrives as text.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.TransformResult

data class GrowFeedNormalDataViewBean constructor(
        val total:String,
        val pageNum:Int,
        val pageSize:Int,
        val list: List<GrowFeedNormalViewBean>
): TransformResult()
