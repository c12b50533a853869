/*
 * Carries nullable shop-name update counts, a validity flag, template type and tips text.
 */
package com.melredor.entity

import java.io.Serializable

data class ShopNameAllowUpdateDto(
    val totalUpdateTimes: Int?,
    val availableUpdateTimes: Int?,
    val invalid: Boolean?,
    val updateTemplateType: String?,
    val tips: String?, // 注意事项
) : Serializable
