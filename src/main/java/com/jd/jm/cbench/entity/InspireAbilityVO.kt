/*
 * Response carrying one page of push instances along with its total count, page size and page
 * number.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

data class InspireAbilityVO(
    val total: Int?,
    val pageSize: Int?,
    val pageNum: Int?,
    val instanceData: ArrayList<InspireInstance>? // 推送实例列表
): BaseResponse()
