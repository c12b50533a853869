/*
 * Describes one recommended product: its name, images, recommendation and market tags, heat and
 * supply-demand figures, and the links it offers.
 */
package com.jd.jm.cbench.entity

import com.obdanor.entity.TrackingPoint
import java.io.Serializable

/**
 * Every field is nullable, so readers must handle missing values; Java serialization of an
 * instance fails at runtime if a non-null LabelValue, OperationLink or TrackingPoint is not
 * serializable.
 */
data class OpportunityCenterEntity(
    val id: String?,
    val name: String?,//商品名称
    val imageUrls: List<String>?,//商品图片
    val supportType: String?,
    val marketTag: String?,//市场标签
    val recTagType: Int?,//推荐标签类型
    val recTag: String?,//推荐标签
    val recSourceType: String?,//推荐来源
    val salerErp: String?,//供销Erp
    val brandName: String?,
    val jdHeat: LabelValue?,
    val supplyDemandRatio: LabelValue?,
    val showDetailLink: OperationLink?,
    val operationLinks: List<OperationLink>?,
    val trackingPoint: TrackingPoint?,
    val agentRecTag: String?,//分销渠道标签
    val agentRecUrl: String?//分销渠道标签跳转链接
): Serializable
