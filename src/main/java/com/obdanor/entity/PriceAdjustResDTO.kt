/*
 * Price-adjust result implementing java.io.Serializable; isSuccess stays false unless the caller
 * sets it.
 */
package com.obdanor.entity

import java.io.Serializable

data class PriceAdjustResDTO(
    val reason: String?,
    val skuId: String?,
    val isSuccess: Boolean = false,
): Serializable
