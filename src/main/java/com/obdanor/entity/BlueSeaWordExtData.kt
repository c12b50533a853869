/*
 * Holds one item's extended display data as an immutable value: an optional nested
 * BlueSeaWordData, image and link strings, tag and label text with colors, and a tracking point;
 * every field except collectFlg may be null.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization, which also requires
 * BlueSeaWordData and TrackingPoint1 to be serializable when set; equals and copy cover all
 * constructor fields.
 */
data class BlueSeaWordExtData(
    val blueSeaWordData: BlueSeaWordData?,
    val imageUrls: List<String>?,
    val collectFlg: Boolean,
    val jumpLink: String?,
    val stockState: Int?,
    val findSupplyLink: String?,
    val showFindSupplyButton: Boolean?,
    //商品详情主图
    val imageUrl: String?,
    val detailUrl: String?,
    val openCateUrl: String?,
    val hotRankId: String?,
    val heatTag: String?,
    val joinTag: String?,
    val stockTag: String?,
    val saleSkuNumRange: String?,
    val saleShopNumRange: String?,
    val cornerLabel: String?,
    val waistLabel: String?,
    val waistLabelShowType: String?,
    val cornerLabelBgColor: String?,
    val cornerLabelWordColor: String?,
    val trackingPoint: TrackingPoint1?,
    val recSourceType: String?,
) : Serializable
