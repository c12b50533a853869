package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 *  通用标签 value
 */
data class LabelValue6(
    val value: String?,
    val showValue: String?,
    val unit: String?,
    val symbol: String?
) : Serializable
