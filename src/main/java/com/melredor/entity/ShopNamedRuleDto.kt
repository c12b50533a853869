/*
 * Bundles shop-type codes and a config code with one ShopNameConfigDto per category, plus non-null
 * trademark-check and max-length settings.
 */
package com.melredor.entity

import java.io.Serializable

data class ShopNamedRuleDto(
    val mainShopType: Int?,
    val subShopType: Int?,
    val configCode: String?,
    val shopNameConfigs: List<ShopNameConfigDto>?,  // 有多少个主营类目 就有多少个
    val trademarkCheck: Boolean,   // 是否校验店铺的商标
    val maxLength: Int   // 店铺可命名最大字符
) : Serializable
