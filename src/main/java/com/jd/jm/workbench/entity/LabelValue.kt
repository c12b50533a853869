package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 *  通用的标签key:value
 */
data class LabelValue(
    val value: String?,
    val showValue: String?,
    val unit: String?,
    val symbol: String?
) : Serializable
