/*
 * Carries a price dialog's content: the current SKU, two titles, goal and bench prices, a time
 * window, two buttons and strategy fields.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Every field is nullable, and prices and times are kept as strings.
 */
data class PriceDialogResp(
    val curSku: PriceSkuInfo?,
    val firstTitle: String?,
    val secondTitle: String?,
    val goalPrice: String?,
    val goalPriceStar: String?,
    val benchPrice: String?,
    val startTime: String?,
    val endTime: String?,
    val operateButton: PriceButtonInfo?,
    val openButton: PriceButtonInfo?,
    val strategyType: Int?,
    val strategySceneType: String?,
): Serializable
