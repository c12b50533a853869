package com.jd.jm.cbench.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * 翻页对象
 */
data class PageData<T>(
    val pageSize: Int?,
    val list: ArrayList<T>?,
    val pageNum: Int?,
    val total: String?
) : Serializable
