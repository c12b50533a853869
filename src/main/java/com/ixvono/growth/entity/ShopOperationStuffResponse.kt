/*
 * Groups a shop's modules as a wareOperationModules list plus single shopGrowthModule and
 * blueSeaModule entries, each nullable.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.BaseResponse

data class ShopOperationStuffResponse(
    val wareOperationModules: MutableList<VenderGrowthModule>?,
    val shopGrowthModule: VenderGrowthModule?,
    val blueSeaModule: VenderGrowthModule?
) : BaseResponse(){
}
