/*
 * Pairs a display value with its unit, showing "--" when empty.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class LabelValue(
    val showValue: String?,
    val unit: String?
) : Serializable {

    val showVal: String
        get() = if (showValue.isNullOrEmpty()) "--" else showValue
}
