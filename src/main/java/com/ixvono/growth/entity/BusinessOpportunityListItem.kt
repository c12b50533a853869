/*
 * Holds one business-opportunity list entry; as a MultiItemEntity, its itemType lets a multi-type
 * adapter choose the row layout.
 */
package com.ixvono.growth.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdanor.entity.TrackingPoint
import com.meltatix.transform.base.BaseResponse

/**
 * The var fields can change on a live item; showFindSupplyButton and showContactSaler default to
 * false.
 */
data class BusinessOpportunityListItem(
    val id: String?,
    val name: String?,
    val imageUrls: List<String>?,
    val supportType: String?,
    val marketTag: String?,
    //推荐标签类型
    val recTagType: Int?,
    val recTag: String?,
    val recSourceType: String?,//推荐来源
    val salerErp: String?,
    val brandName: String?,
    val jdHeat: LabelValue?,
    val supplyDemandRatio: LabelValue?,
    val showDetailLink: OperationLink?,
    val operationLinks: List<OperationLink>?,
    var isCollected: Boolean?,
    var findSupplyLink: String?,
    var jumpLink: String?,
    var showFindSupplyButton: Boolean? = false,
    /** 点位信息 **/
    val trackingPoint: TrackingPoint?,
    var showContactSaler: Boolean? = false,
    //代办推荐标签
    var agentRecTag: String?,
    //代办推荐跳转链接
    var agentRecUrl: String?,
) : BaseResponse(), MultiItemEntity {
    /**
     * Body properties, unlike constructor ones, are left out of the data class's equals, hashCode,
     * copy and toString; itemType starts at 0.
     */
    override var itemType: Int = 0

    var blueSeaWordTheme:MutableList<GrowOpportunityThemeEntity>? = null
}
