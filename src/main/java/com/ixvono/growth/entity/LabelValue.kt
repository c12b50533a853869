/*
 * Carries a nullable raw value with its display text and unit.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.BaseResponse

data class LabelValue(
    val value: String?,
    /**
     * 展示值
     */
    val showValue: String?,

    /**
     * 单位
     */
    val unit: String?,
) : BaseResponse()
