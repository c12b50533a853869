package com.ixvono.growth.entity

import com.meltatix.transform.base.TransformResult

/**
 * 商品基本信息
 *
 * @param skuId id
 * @param lastCateId 三级类目
 * @param skuName 商品名称
 * @param skuImageUrl 商品图片链接
 * @param dealPrice 成交均价
 * @param shopName 店铺名称
 */
data class SkuBaseInfoViewBean(
    val skuId: String,
    val lastCateId: String,
    val skuName: String,
    val skuImageUrl: String,
    val dealPrice: String,
    val shopName: String
) : TransformResult()
