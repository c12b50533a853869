/*
 * Bundles a shop's optional growth modules into one serializable value.
 */
package com.ixvono.growth.entity

import java.io.Serializable

/**
 * Every field may be null, including the module list itself.
 */
data class ShopOperationStuffEntity(
    val wareOperationModules: List<VenderGrowthModule>?, // 商品运营模块
    val shopGrowthModule: VenderGrowthModule?, // 店铺成长模块
    val blueSeaModule: VenderGrowthModule? // 蓝海模块
) : Serializable
