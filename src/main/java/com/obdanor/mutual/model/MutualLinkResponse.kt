/*
 * Holds a response's fields as one immutable, Serializable value in which every field is nullable.
 */
package com.obdanor.mutual.model

import java.io.Serializable

/**
 * The developerInfos elements are DeveloperInfoBean, which also implements Serializable.
 */
data class MutualLinkResponse(
    val code: Int?,
    val routing: String?,
    val type: Int?,
    val categoryId: String?,
    val developerInfos: List<DeveloperInfoBean>?,
    val categoryName: String?
) : Serializable
