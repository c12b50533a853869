/*
 * Serializable page of course entries, holding page number, page size and a list that may be null.
 */
package com.ixvono.shortvideo.entity

import java.io.Serializable

data class CoursePageInfoData(
    val currentPage: Int,
    val pageSize: Int,
    val list:List<CoursePageInfo>?
): Serializable
