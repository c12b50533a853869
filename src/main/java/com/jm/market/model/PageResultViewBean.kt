/*
 * Holds the same four paging counters as non-null Ints, so each must be supplied.
 */
package com.jm.market.model

import java.io.Serializable

data class PageResultViewBean(
    val pageSize: Int,
    val totalPage: Int,
    val currentPage: Int,
    val totalCount: Int
) : Serializable
