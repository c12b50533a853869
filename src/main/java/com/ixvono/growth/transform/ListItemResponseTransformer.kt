/*
 * Converts an item response carrying SKU info, seven-day metrics, star ratings, links and
 * price-adjustment estimates into ListItemViewBean. Each nested type has its own inner
 * transformer, wrapped once in a field with getObjectCheckWithDefault and an all-empty default,
 * and the two list fields also get a listChecker around that. Scalar fields pass through the
 * string, number or bool checker with an explicit fallback of "", 0 or false. Nested objects and
 * lists are handed to the field helpers. The inner transformers use the base checkers through the
 * enclosing instance and are built during field initialisation, before any convert call.
 */
package com.ixvono.growth.transform

import androidx.compose.runtime.internal.StabilityInferred
import com.meltatix.transform.base.BaseTransformer
import com.ixvono.growth.entity.LabelValue
import com.ixvono.growth.entity.LabelValueViewBean
import com.ixvono.growth.entity.ListItemViewBean
import com.ixvono.growth.entity.ListItemResponse
import com.ixvono.growth.entity.OperationLink
import com.ixvono.growth.entity.OperationLinkViewBean
import com.ixvono.growth.entity.OperationPropViewBean
import com.ixvono.growth.entity.PriceAdjustAndTrafficEstimate
import com.ixvono.growth.entity.PriceAdjustAndTrafficEstimateViewBean
import com.ixvono.growth.entity.SkuBaseInfo
import com.ixvono.growth.entity.SkuBaseInfoViewBean

@StabilityInferred(parameters = 0)
class ListItemResponseTransformer : BaseTransformer<ListItemResponse, ListItemViewBean>() {
    /**
     * The default is six empty strings, one per SkuBaseInfoViewBean parameter. Because every value
     * is the same, the order of the positional arguments does not matter.
     */
    private val skuBaseInfoTransformer = getObjectCheckWithDefault(SkuBaseInfoTransformer(), SkuBaseInfoViewBean("", "", "", "", "", ""))

    /**
     * One instance serves all four label-value fields: last7DaysExposureCount, last7DaysSaleCount,
     * serviceStar and priceStar.
     */
    private val labelValueTransformer = getObjectCheckWithDefault(LabelValueTransformer(), LabelValueViewBean("", "", ""))

    /**
     * The default link has empty strings, disabled set to false and a properties object with an
     * empty pin. That is the same shape OperationLinkTransformer builds when properties is
     * missing.
     */
    private val operationLinkListTransformer = listChecker(getObjectCheckWithDefault(OperationLinkTransformer(), OperationLinkViewBean("", "", "", false, OperationPropViewBean(""))))

    /**
     * Wraps the price-adjustment transformer with a default of three empty strings and hands it to
     * listChecker as the element checker.
     */
    private val priceAdjustListTransformer = listChecker(getObjectCheckWithDefault(PriceAdjustAndTrafficEstimateTransformer(), PriceAdjustAndTrafficEstimateViewBean("", "", "")))

    /**
     * exposureAbnormalLevel and priceStarImproveType come from the number checker with fallback 0
     * and are narrowed with toInt. skuInfo and the four label-value fields use checkFieldNullable,
     * so they may be null in the bean even though their helpers carry defaults.
     */
    override fun convert(response: ListItemResponse): ListItemViewBean {
        // Both list fields end with filterNotNull, so null elements are removed. For example,
        // three operationLinks entries with one null give a two-element list. Neither list passes
        // a fallback, unlike the scalar fields beside them.
        return ListItemViewBean(
            skuInfo = checkFieldNullable(skuBaseInfoTransformer, response.skuInfo, "skuInfo"),
            isCollected = checkFieldOrDefault(getBoolChecker(), response.isCollected, "isCollected", false),
            exposureAbnormalLevel = checkFieldOrDefault(getNumberChecker(), response.exposureAbnormalLevel, "exposureAbnormalLevel", 0).toInt(),
            last7DaysExposureCount = checkFieldNullable(labelValueTransformer, response.last7DaysExposureCount, "last7DaysExposureCount"),
            last7DaysSaleCount = checkFieldNullable(labelValueTransformer, response.last7DaysSaleCount, "last7DaysSaleCount"),
            serviceStar = checkFieldNullable(labelValueTransformer, response.serviceStar, "serviceStar"),
            profitDesc = checkFieldOrDefault(getStringChecker(), response.profitDesc, "profitDesc", ""),
            priceStar = checkFieldNullable(labelValueTransformer, response.priceStar, "priceStar"),
            priceProfitDesc = checkFieldOrDefault(getStringChecker(), response.priceProfitDesc, "priceProfitDesc", ""),
            priceStarImproveType = checkFieldOrDefault(getNumberChecker(), response.priceStarImproveType, "priceStarImproveType", 0).toInt(),
            improveRankUrlName = checkFieldOrDefault(getStringChecker(), response.improveRankUrlName, "improveRankUrlName", ""),
            improveRankUrl = checkFieldOrDefault(getStringChecker(), response.improveRankUrl, "improveRankUrl", ""),
            improvePriceStarUrlName = checkFieldOrDefault(getStringChecker(), response.improvePriceStarUrlName, "improvePriceStarUrlName", ""),
            improvePriceStarUrl = checkFieldOrDefault(getStringChecker(), response.improvePriceStarUrl, "improvePriceStarUrl", ""),
            skuDetailUrl = checkFieldOrDefault(getStringChecker(), response.skuDetailUrl, "skuDetailUrl", ""),
            priceAdjustResp = checkFieldOrDefault(getStringChecker(), response.priceAdjustResp, "priceAdjustResp", ""),
            hasLast90DaysDealOrder = checkFieldOrDefault(getBoolChecker(), response.hasLast90DaysDealOrder, "hasLast90DaysDealOrder", false),
            healthScore = checkFieldOrDefault(getStringChecker(), response.healthScore, "healthScore", ""),
            skuLast7DayPv = checkFieldOrDefault(getStringChecker(), response.skuLast7DayPv, "skuLast7DayPv", ""),
            priceTrendPictureUrl = checkFieldOrDefault(getStringChecker(), response.priceTrendPictureUrl, "priceTrendPictureUrl", ""),
            operationLinks = checkField(operationLinkListTransformer, response.operationLinks, "operationLinks").filterNotNull(),
            priceAdjustAndTrafficEstimateList = checkField(priceAdjustListTransformer, response.priceAdjustAndTrafficEstimateList, "priceAdjustAndTrafficEstimateList").filterNotNull()
        )
    }

    /**
     * Six string fields, each falling back to an empty string. This matches the default given to
     * skuBaseInfoTransformer, so a default SKU and one whose fields all fell back carry the same
     * values.
     */
    inner class SkuBaseInfoTransformer : BaseTransformer<SkuBaseInfo, SkuBaseInfoViewBean>() {
        override fun convert(response: SkuBaseInfo): SkuBaseInfoViewBean {
            return SkuBaseInfoViewBean(
                skuId = checkFieldOrDefault(getStringChecker(), response.skuId, "skuId", ""),
                lastCateId = checkFieldOrDefault(getStringChecker(), response.lastCateId, "lastCateId", ""),
                skuName = checkFieldOrDefault(getStringChecker(), response.skuName, "skuName", ""),
                skuImageUrl = checkFieldOrDefault(getStringChecker(), response.skuImageUrl, "skuImageUrl", ""),
                dealPrice = checkFieldOrDefault(getStringChecker(), response.dealPrice, "dealPrice", ""),
                shopName = checkFieldOrDefault(getStringChecker(), response.shopName, "shopName", "")
            )
        }
    }

    /**
     * Unlike the private LabelValueTransformer in BusinessOpportunityPageTransformer, which uses
     * plain checkField, this one passes an empty-string fallback for value, showValue and unit.
     */
    inner class LabelValueTransformer : BaseTransformer<LabelValue, LabelValueViewBean>() {
        override fun convert(response: LabelValue): LabelValueViewBean {
            return LabelValueViewBean(
                value = checkFieldOrDefault(getStringChecker(), response.value, "value", ""),
                showValue = checkFieldOrDefault(getStringChecker(), response.showValue, "showValue", ""),
                unit = checkFieldOrDefault(getStringChecker(), response.unit, "unit", "")
            )
        }
    }

    /**
     * urlName, code, url and disabled all carry fallbacks here. pin inside properties goes through
     * plain checkField with no fallback, unlike the other fields of this class.
     */
    inner class OperationLinkTransformer : BaseTransformer<OperationLink, OperationLinkViewBean>() {
        override fun convert(response: OperationLink): OperationLinkViewBean {
            return OperationLinkViewBean(
                urlName = checkFieldOrDefault(getStringChecker(), response.urlName, "urlName", ""),
                code = checkFieldOrDefault(getStringChecker(), response.code, "code", ""),
                url = checkFieldOrDefault(getStringChecker(), response.url, "url", ""),
                disabled = checkFieldOrDefault(getBoolChecker(), response.disabled, "disabled", false),
                properties = response.properties?.let {
                    // A missing properties object becomes OperationPropViewBean with an empty pin,
                    // matching the list default above.
                    OperationPropViewBean(
                        pin = checkField(getStringChecker(), it.pin, "pin")
                    )
                } ?: OperationPropViewBean("")
            )
        }
    }

    /**
     * price and the two traffic bounds stay strings with empty fallbacks. trafficStartNum and
     * trafficEndNum are never compared, so no order between them is enforced.
     */
    inner class PriceAdjustAndTrafficEstimateTransformer : BaseTransformer<PriceAdjustAndTrafficEstimate, PriceAdjustAndTrafficEstimateViewBean>() {
        override fun convert(response: PriceAdjustAndTrafficEstimate): PriceAdjustAndTrafficEstimateViewBean {
            return PriceAdjustAndTrafficEstimateViewBean(
                price = checkFieldOrDefault(getStringChecker(), response.price, "price", ""),
                trafficStartNum = checkFieldOrDefault(getStringChecker(), response.trafficStartNum, "trafficStartNum", ""),
                trafficEndNum = checkFieldOrDefault(getStringChecker(), response.trafficEndNum, "trafficEndNum", "")
            )
        }
    }
}
