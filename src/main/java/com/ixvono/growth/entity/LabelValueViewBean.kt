/*
 * Carries a raw value with its display form and unit as a transform result.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.TransformResult

data class LabelValueViewBean(
    val value: String,
    val showValue: String,
    val unit: String
) : TransformResult()
