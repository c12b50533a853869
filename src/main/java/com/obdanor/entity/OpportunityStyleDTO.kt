package com.obdanor.entity

import java.io.Serializable

/**
 * Every field is nullable so a payload missing any key still deserializes. Serializable lets
 * instances travel in a Bundle or Intent, which needs LabelValue and SalerRecInfo to be
 * Serializable too.
 */
data class OpportunityStyleDTO(
    val id: String?,
    val name: String?,
    val imageUrls: ArrayList<String>?,
    val demandType: String?,  // 需求类型
    val isCollected: Boolean?, //是否已收藏

    // 标签
    val supportTag: String?, // 解决方案标签
    val marketTagType: Int?, // 市场趋势
    val marketTag: String?,  // 市场趋势-标签
    val recTagType: Int?,  // 推荐类型
    val recTag: String?,   // 推荐内容
    val salerErp: String?, // 推荐者erp
    val brandName: String?, // 品牌名称

    val jdHeat: LabelValue?,          // 热度
    val supplyDemandRatio: LabelValue?,   // 供需比

    val salerRecInfo: SalerRecInfo?, // 推荐信息

    val agentRecTag: String?, // 智能体推荐文案
) : Serializable
