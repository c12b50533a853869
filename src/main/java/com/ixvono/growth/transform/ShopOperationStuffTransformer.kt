/*
 * Converts the shop-operation response into its view bean, using one VenderGrowthModuleTransformer
 * for all three module slots: each element of wareOperationModules, the single shopGrowthModule
 * and the single blueSeaModule. The list goes through a listChecker built once as a field and has
 * its null elements removed. The two single modules may be null in the result because they pass
 * through checkFieldNullable. Every module field is a string with an empty fallback, except
 * exposureAnomalyLevel and wareOperationModuleType, which fall back to 0 and are narrowed to Int.
 */
package com.ixvono.growth.transform

import androidx.compose.runtime.internal.StabilityInferred
import com.meltatix.transform.base.BaseTransformer
import com.ixvono.growth.entity.ShopOperationStuffResponse
import com.ixvono.growth.entity.ShopOperationStuffViewBean
import com.ixvono.growth.entity.VenderGrowthModule
import com.ixvono.growth.entity.VenderGrowthModuleViewBean

@StabilityInferred(parameters = 0)
class ShopOperationStuffTransformer :
    BaseTransformer<ShopOperationStuffResponse, ShopOperationStuffViewBean>() {

    /**
     * Held in its own field so the list checker below and both single-module calls in convert
     * share one instance.
     */
    private val vendorGrowthModuleTransformer = VenderGrowthModuleTransformer()

    private val vendorGrowthModuleListTransformer = listChecker(getObjectCheck(vendorGrowthModuleTransformer))

    /**
     * shopGrowthModule and blueSeaModule wrap the shared transformer with getObjectCheck inside
     * convert rather than through a stored field, so each call builds two new wrappers around the
     * same instance.
     */
    override fun convert(response: ShopOperationStuffResponse): ShopOperationStuffViewBean {
        return ShopOperationStuffViewBean(
            wareOperationModules = checkField(vendorGrowthModuleListTransformer, response.wareOperationModules, "wareOperationModules").filterNotNull(),
            shopGrowthModule = checkFieldNullable(getObjectCheck(vendorGrowthModuleTransformer), response.shopGrowthModule, "shopGrowthModule"),
            blueSeaModule = checkFieldNullable(getObjectCheck(vendorGrowthModuleTransformer), response.blueSeaModule, "blueSeaModule")
        )
    }

    /**
     * The product counts (totalProductCount, abnormalProductCount, priceStarProductCount and
     * priceFallStarProductCount) stay strings with a fallback of "". This differs from praiseCount
     * and scanCount in GrowFeedNormalTransformer, which fall back to "0", so a caller parsing
     * these counts must handle an empty string.
     */
    inner class VenderGrowthModuleTransformer :
        BaseTransformer<VenderGrowthModule, VenderGrowthModuleViewBean>() {
        override fun convert(response: VenderGrowthModule): VenderGrowthModuleViewBean {
            return VenderGrowthModuleViewBean(
                moduleName = checkFieldOrDefault(getStringChecker(), response.moduleName, "moduleName", ""),
                indexValue = checkFieldOrDefault(getStringChecker(), response.indexValue, "indexValue", ""),
                indexUnit = checkFieldOrDefault(getStringChecker(), response.indexUnit, "indexUnit", ""),
                indexDesc = checkFieldOrDefault(getStringChecker(), response.indexDesc, "indexDesc", ""),
                jumpUrl = checkFieldOrDefault(getStringChecker(), response.jumpUrl, "jumpUrl", ""),
                totalProductCount = checkFieldOrDefault(getStringChecker(), response.totalProductCount, "totalProductCount", ""),
                abnormalProductCount = checkFieldOrDefault(getStringChecker(), response.abnormalProductCount, "abnormalProductCount", ""),
                priceStarProductCount = checkFieldOrDefault(getStringChecker(), response.priceStarProductCount, "priceStarProductCount", ""),
                priceFallStarProductCount = checkFieldOrDefault(getStringChecker(), response.priceFallStarProductCount, "priceFallStarProductCount", ""),
                productMainImageUrl = checkFieldOrDefault(getStringChecker(), response.productMainImageUrl, "productMainImageUrl", ""),
                productTitle = checkFieldOrDefault(getStringChecker(), response.productTitle, "productTitle", ""),
                exposureAnomalyLevel = checkFieldOrDefault(getNumberChecker(), response.exposureAnomalyLevel, "exposureAnomalyLevel", 0).toInt(),
                wareOperationModuleType = checkFieldOrDefault(getNumberChecker(), response.wareOperationModuleType, "wareOperationModuleType", 0).toInt()
            )
        }
    }
}
