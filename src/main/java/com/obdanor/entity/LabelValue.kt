/*
 * Displayable value with unit; getShowVal returns "-" whenever showValue is null or empty.
 */
package com.obdanor.entity

import java.io.Serializable

data class LabelValue(
    val showValue: String?,
    val unit: String?, // 单位
): Serializable {
    fun getShowVal(): String {
        return if (showValue.isNullOrEmpty()) {
            "-"
        } else {
            showValue
        }
    }
}
