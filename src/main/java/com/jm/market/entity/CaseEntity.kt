package com.jm.market.entity

import java.io.Serializable

/**
 * Serializable, so it can be passed between screens; every field is nullable, and callers must
 * handle missing values.
 */
data class CaseEntity(
    //案例id
    val caseId: Long?,
    //案例名称
    val caseName: String?,
    //案例logo
    val caseLogo: String?,
    //服务code
    val serviceCode: String?,
    //服务名称
    val serviceName: String?,
    //案例简介
    val caseIntroduction: String?,
    //类目id
    val cateId: String?,
    //类目名称
    val cateName: String?,
    //案例类型
    val caseType: Int?,
    //图文详情
    val graphicsDetails: String?,
    //视频名称
    val videoName: String?,
    //视频id
    val videoId: String?,
    //浏览量
    val pvViews: Int?,
    //服务商name
    val fwsName: String?,
    //跳转参数
    val protocalParams: String?,
    //跳转路径
    val protocalApi: String?

) :Serializable
