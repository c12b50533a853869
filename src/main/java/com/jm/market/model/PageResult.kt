/*
 * Holds paging counters; every field is nullable, so absent values stay null.
 */
package com.jm.market.model

import java.io.Serializable

data class PageResult(
    val pageSize: Int?,
    val totalPage: Int?,
    val currentPage: Int?,
    val totalCount: Int?
) : Serializable
