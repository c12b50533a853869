/*
 * Business opportunity page: paging numbers, a text total and a nullable item list, extending
 * BaseResponse.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.BaseResponse

data class GrowBusinessOpportunityEntity(
    val pageNum: Int?,
    val pageSize: Int?,
    val total: String?,
    val list:  ArrayList<BusinessOpportunityListItem>?
):BaseResponse()
