/*
 * Turns a paged business-opportunity response into its view bean. convert reads pageNum, pageSize
 * and total through the base checkers and hands each list element to
 * BusinessOpportunityListItemTransformer. That item transformer sends its label-value fields to
 * LabelValueTransformer and its link fields to OperationLinkTransformer. All three helpers are
 * built once as fields and shared by every item a page converts. Because the nested transformers
 * are inner classes, they reach those fields and the base checkers through the enclosing instance,
 * and field initialisation creates the helpers before any convert call can use them.
 */
package com.ixvono.growth.transform

import androidx.compose.runtime.internal.StabilityInferred
import com.meltatix.transform.base.BaseTransformer
import com.ixvono.growth.entity.BusinessOpportunityListItem
import com.ixvono.growth.entity.BusinessOpportunityListItemViewBean
import com.ixvono.growth.entity.GrowBusinessOpportunityEntity
import com.ixvono.growth.entity.GrowBusinessOpportunityViewBean
import com.ixvono.growth.entity.LabelValue
import com.ixvono.growth.entity.LabelValueViewBean
import com.ixvono.growth.entity.OperationLink
import com.ixvono.growth.entity.OperationLinkViewBean
import com.ixvono.growth.entity.OperationPropViewBean

/**
 * 商机列表数据解析器
 */
@StabilityInferred(parameters = 0)
class BusinessOpportunityPageTransformer :
    BaseTransformer<GrowBusinessOpportunityEntity, GrowBusinessOpportunityViewBean>() {

    /**
     * Wrapped once with getObjectCheck and reused for both jdHeat and supplyDemandRatio on every
     * list item.
     */
    private val labelValueTransformer = getObjectCheck(LabelValueTransformer())

    /**
     * Shared by the single showDetailLink and by each element of operationLinks, so both paths
     * apply the same field checks to a link.
     */
    private val operationLinkTransformer = getObjectCheck(OperationLinkTransformer())

    /**
     * Unlike the two helpers above, this one is wrapped with getObjectCheckWithDefault and an
     * all-empty item: blank strings, recTagType 0, false flags, empty lists and null for the
     * optional nested objects. Adding a required parameter to BusinessOpportunityListItemViewBean
     * means this literal must supply it too.
     */
    private val listItemTransformer = getObjectCheckWithDefault(
        BusinessOpportunityListItemTransformer(),
        BusinessOpportunityListItemViewBean(
            id = "", name = "", imageUrls = emptyList(), supportType = "",
            marketTag = "", recTagType = 0, recTag = "", recSourceType = "",
            salerErp = "", brandName = "", jdHeat = null, supplyDemandRatio = null,
            showDetailLink = null, operationLinks = emptyList(), isCollected = false,
            findSupplyLink = "", jumpLink = "", showFindSupplyButton = false,
            trackingPoint = null, showContactSaler = false, agentRecTag = "", agentRecUrl = "",
        )
    )

    /**
     * pageNum and pageSize come back from the number checker as a Number and are narrowed with
     * toInt, so a value outside Int range does not survive intact; total stays a String.
     * filterNotNull removes null entries from the checked list, so a page of 10 elements with 2
     * nulls yields a list of 8.
     */
    override fun convert(response: GrowBusinessOpportunityEntity): GrowBusinessOpportunityViewBean {
        return GrowBusinessOpportunityViewBean(
            pageNum = checkField(getNumberChecker(), response.pageNum, "pageNum").toInt(),
            pageSize = checkField(getNumberChecker(), response.pageSize, "pageSize").toInt(),
            total = checkField(getStringChecker(), response.total, "total"),
            list = checkField(listChecker(listItemTransformer), response.list, "list").filterNotNull()
        )
    }

    /**
     * Converts one list item: each plain field goes through the string, number or bool checker
     * under its own key name, and the nested objects go to the outer class's shared helpers.
     * recTagType is narrowed to Int the same way as the paging fields.
     */
    inner class BusinessOpportunityListItemTransformer :
        BaseTransformer<BusinessOpportunityListItem, BusinessOpportunityListItemViewBean>() {
        override fun convert(response: BusinessOpportunityListItem): BusinessOpportunityListItemViewBean {
            return BusinessOpportunityListItemViewBean(
                id = checkField(getStringChecker(), response.id, "id"),
                name = checkField(getStringChecker(), response.name, "name"),
                imageUrls = checkField(listChecker(getStringChecker()), response.imageUrls, "imageUrls"),
                supportType = checkField(getStringChecker(), response.supportType, "supportType"),
                marketTag = checkField(getStringChecker(), response.marketTag, "marketTag"),
                recTagType = checkField(getNumberChecker(), response.recTagType, "recTagType").toInt(),
                recTag = checkField(getStringChecker(), response.recTag, "recTag"),
                recSourceType = checkField(getStringChecker(), response.recSourceType, "recSourceType"),
                salerErp = checkField(getStringChecker(), response.salerErp, "salerErp"),
                brandName = checkField(getStringChecker(), response.brandName, "brandName"),
                jdHeat = checkFieldNullable(labelValueTransformer, response.jdHeat, "jdHeat"),
                supplyDemandRatio = checkFieldNullable(labelValueTransformer, response.supplyDemandRatio, "supplyDemandRatio"),
                showDetailLink = checkFieldNullable(operationLinkTransformer, response.showDetailLink, "showDetailLink"),
                operationLinks = checkField(listChecker(operationLinkTransformer), response.operationLinks, "operationLinks").filterNotNull(),
                isCollected = checkField(getBoolChecker(), response.isCollected, "isCollected"),
                findSupplyLink = checkField(getStringChecker(), response.findSupplyLink, "findSupplyLink"),
                jumpLink = checkField(getStringChecker(), response.jumpLink, "jumpLink"),
                showFindSupplyButton = checkField(getBoolChecker(), response.showFindSupplyButton, "showFindSupplyButton"),
                trackingPoint = response.trackingPoint,
                showContactSaler = checkField(getBoolChecker(), response.showContactSaler, "showContactSaler"),
                agentRecTag = checkField(getStringChecker(), response.agentRecTag, "agentRecTag"),
                agentRecUrl = checkField(getStringChecker(), response.agentRecUrl, "agentRecUrl")
            ).apply {
                // itemType and themes are not constructor parameters, so they are set afterwards
                // inside apply. Like trackingPoint above, they are copied from the response
                // without any checker, and themes takes its value from blueSeaWordTheme.
                itemType = response.itemType
                themes = response.blueSeaWordTheme
            }
        }
    }

    /**
     * Private helper reached only through labelValueTransformer. value, showValue and unit each
     * pass the string checker under their own key, with no fallback value supplied.
     */
    private inner class LabelValueTransformer :
        BaseTransformer<LabelValue, LabelValueViewBean>() {
        override fun convert(response: LabelValue): LabelValueViewBean {
            return LabelValueViewBean(
                value = checkField(getStringChecker(), response.value, "value"),
                showValue = checkField(getStringChecker(), response.showValue, "showValue"),
                unit = checkField(getStringChecker(), response.unit, "unit")
            )
        }
    }

    /**
     * Private helper reached only through operationLinkTransformer. urlName, code and url go
     * through the string checker, and disabled goes through the bool checker.
     */
    private inner class OperationLinkTransformer :
        BaseTransformer<OperationLink, OperationLinkViewBean>() {
        /**
         * A missing properties object becomes OperationPropViewBean with an empty pin, so properties on
         * the result is never null.
         */
        override fun convert(response: OperationLink): OperationLinkViewBean {
            return OperationLinkViewBean(
                urlName = checkField(getStringChecker(), response.urlName, "urlName"),
                code = checkField(getStringChecker(), response.code, "code"),
                url = checkField(getStringChecker(), response.url, "url"),
                disabled = checkField(getBoolChecker(), response.disabled, "disabled"),
                properties = response.properties?.let {
                    // When properties is present, its pin still goes through the string checker,
                    // so only a missing properties object takes the empty-pin path.
                    OperationPropViewBean(
                        pin = checkField(getStringChecker(), it.pin, "pin")
                    )
                } ?: OperationPropViewBean("")
            )
        }
    }
}
