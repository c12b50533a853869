/*
 * Immutable serializable SKU record for a popup's product list.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Price, rank and sales stay as nullable strings, and nothing here parses them.
 */
data class IndexWarePopupSkuDTO(
    val indexSpuId: String?,
    val indexSkuId: String?,
    val indexSkuName: String?,
    val indexSkuImgUrl: String?,
    val skuPriceRank: String?,
    val quotationPrice: String?,
    val lastDaySaleAmt: String?,
    val indexSkuAttrList: List<String>?,
    val upArrowContent: ArrowContent?,
    val downArrowContent: ArrowContent?,
) : Serializable
