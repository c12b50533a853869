package com.ixvono.growth.entity

import com.meltatix.transform.base.TransformResult

/**
 * 店铺经营显示bean
 */
data class ShopOperationStuffViewBean(
    val wareOperationModules: List<VenderGrowthModuleViewBean>,
    val shopGrowthModule: VenderGrowthModuleViewBean?,
    val blueSeaModule: VenderGrowthModuleViewBean?
): TransformResult()
