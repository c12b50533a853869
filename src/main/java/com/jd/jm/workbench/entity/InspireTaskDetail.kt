package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * bizId is the only non-nullable field; executeType 0 means incomplete, 1 claimable, 2 completed.
 */
data class InspireTaskDetail(
    val operatingImages:String?,// 图片
    val title:String?,// 标题
    val expound:String?,// 副标题
    val subTitle:String?, // 补充文案
    val profitPoint:String?, // 领取经验文案及样式
    val pointVal:String?, // 经验值
    val btnText:String?, // 按钮文案
    val executeType:Int?, // 0:未完成 1：可领取 2：已完成
    val btnClickInfo:String?, // jump 或者 toast
    val bizData:String?,
    val bizId:String,
    val pointSymbol:String?// 经验值符号
):Serializable
