/*
 * Describes one business-opportunity row for display, where links and button flags are already
 * resolved into plain fields.
 */
package com.ixvono.growth.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdanor.entity.TrackingPoint
import com.meltatix.transform.base.TransformResult

/**
 * 商机列表项
 */
data class BusinessOpportunityListItemViewBean constructor(
    val id: String,
    val name: String,
    val imageUrls: List<String>,
    val supportType: String,
    val marketTag: String,
    val recTagType: Int,
    val recTag: String,
    val recSourceType: String,
    val salerErp: String,
    val brandName: String,
    val jdHeat: LabelValueViewBean?,
    val supplyDemandRatio: LabelValueViewBean?,
    val showDetailLink: OperationLinkViewBean?,
    val operationLinks: List<OperationLinkViewBean>,
    var isCollected: Boolean,
    val findSupplyLink: String, // 找供应链接
    val jumpLink: String, // 上架链接
    val showFindSupplyButton: Boolean,
    val trackingPoint: TrackingPoint?,
    val showContactSaler: Boolean, // 显示联系供应商按钮
    val agentRecTag: String,
    val agentRecUrl: String
) : TransformResult(), MultiItemEntity {
    /**
     * Being outside the constructor, this is left out of equals, hashCode, copy and toString; it
     * stays 0 unless set and picks the row layout in a multi-type adapter.
     */
    override var itemType: Int = 0
    /**
     * Also outside the constructor, so copy() returns null here even when themes were set.
     */
    var themes: List<GrowOpportunityThemeEntity>? = null
}
