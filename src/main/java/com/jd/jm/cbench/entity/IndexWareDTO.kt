/*
 * Holds one product entry for display: ids, name, image URL, attribute texts, buttons, two prices,
 * stock and three sales figures. Each figure is kept as a String next to its own unit String, so
 * formatting stays with whoever fills it.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * All sixteen fields are nullable with no defaults, so every constructor call must pass each
 * value, even if null; as a data class, equals and copy() cover every field.
 */
data class IndexWareDTO(
    /**
     * 商品spuId
     */
    val indexSpuId: String?,
    /**
     * 商品skuId
     */
    val indexSkuId: String?,
    /**
     * 商品名称
     */
    val indexSkuName: String?,
    /**
     * 商品图片url
     */
    val indexSkuImgUrl: String?,
    /**
     * 商品属性列表
     */
    val indexSkuAttrList: List<String>?,
    /**
     * 按钮列表
     */
    val buttonList: List<IndexWareButtonDTO>?,
    /**
     * 商品当前价格
     */
    val indexSkuCurrentPrice: String?,
    /**
     * 商品价格
     */
    val indexSkuPrice: String?,
    /**
     * 库存量
     */
    val indexSkuStock: String?,
    /**
     * 库存量单位 如:件
     */
    val indexSkuStockUnit: String?,
    /**
     * 订单销售额
     */
    val buyerOrderValue: String?,
    /**
     * 订单销售额单位
     */
    val buyerOrderValueUnit: String?,
    /**
     * 订单销售量
     */
    val buyerOrderNum: String?,
    /**
     * 订单销售量单位
     */
    val buyerOrderNumUnit: String?,
    /**
     * 累计销量
     */
    val totalSaleNum: String?,
    /**
     * 累计销量单位
     */
    val totalSaleNumUnit: String?
) : Serializable
