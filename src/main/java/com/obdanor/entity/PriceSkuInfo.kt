/*
 * Describes the SKU held in a price dialog response: shop, ids, name, image, property list, prices
 * and indexes.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Every field is nullable, and prices and indexes are strings rather than numbers.
 */
data class PriceSkuInfo(
    val shopName: String?,
    val selfSku: Boolean?,
    val skuId: String?,
    val spuId: String?,
    val skuName: String?,
    val skuImgUrl: String?,
    val skuPropList: List<String>?,
    val handPrice: String?,
    val afterHandPrice: String?,
    val exposureIndex: String?,
    val saleIndex: String?,
    val priceStar: String?,
): Serializable
