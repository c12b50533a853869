package com.jm.message.entity

/**
 * 匹配引导手册请求参数
 */
data class MessageGuidanceManualReq(

    val OSVersion: String? = "", //系统版本号 1.0几位数就写几位

    val machineType: String? = "", //	手机类型 TB  MT

    val guidanceManualInfoList: List<GuidanceManualEntity>? = emptyList(), //	列表信息见guidanceManualInfoList实体列表
    var  isEnable:Boolean = true


)
