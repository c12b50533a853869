/*
 * Carries one page of business-opportunity rows, with page number, page size and a text total.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.TransformResult

data class GrowBusinessOpportunityViewBean(
    val pageNum: Int,
    val pageSize: Int,
    val total: String,
    val list: List<BusinessOpportunityListItemViewBean>
) : TransformResult()
