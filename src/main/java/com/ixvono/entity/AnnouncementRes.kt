/*
 * Serializable page of announcements: text total, page number, size and list.
 */
package com.ixvono.entity

import java.io.Serializable

data class AnnouncementRes(
    val total: String,
    val pageNo: Int,
    val pageSize: Int,
    val result: MutableList<AnnouncementEntity>?
) : Serializable
