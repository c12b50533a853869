package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 *商品按钮DTO
 */
data class IndexWareButtonDTO(
    val code: String?,
    val name: String?,
    val jumpLink: String?,
) : Serializable
