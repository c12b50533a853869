package com.ixvono.growth.entity

import com.meltatix.transform.base.BaseResponse

/**
 * One page of feed entries; total is a string while pageNum and pageSize are ints, and list may be
 * null.
 */
data class GrowFeedNormalData(
        val total: String?,//>total	条数
        val pageNum: Int?,//>pageNum	页
        val pageSize: Int?,//>pageSize	显示条数
        val list: List<GrowFeedNormal>?//>list	具体信息
) : BaseResponse()
