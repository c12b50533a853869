package com.jd.jm.cbench.entity

import com.obdanor.entity.TrackingPoint
import java.io.Serializable

/**
 * 商机中心数据bean
 */
data class OpportunityCenterBean(
    val heatValue: String,//热度
    val heatUnit: String?,//热度单位
    val supplyDemandRatio: String,//供需比
    val supplyDemandRatioUnit: String?,//供需比单位
    val id: String,
    val name: String,
    val image: String,
    val detailUrl: String,
    val cornerLabel: String?,//角标
    val supportTag: String?,//支持标签
    val recTagColor: String?,//推荐理由标签 颜色
    val recText: String?,//推荐内容
    val salerErp: String?,//销售erp
    val buttonList: List<OperationLink>?,//操作按钮
    var findSupplyLink: String?,//找供应链接
    var showFindSupplyButton:Boolean? = false,//是否显示找供应按钮
    var showContactSaler:Boolean? = false,//是否显示联系销售按钮
    var state: String,
    var position: Int?,
    var trackingPoint: TrackingPoint?,
    var recSourceType: String?,
    var agentRecText: String?,//代理文案
    var agentRecUrl: String?//agent链接
) : Serializable
