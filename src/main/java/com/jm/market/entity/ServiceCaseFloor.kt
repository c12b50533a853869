package com.jm.market.entity

import java.io.Serializable

/**
 * One floor with its own jump target; the case list is a var and mutable, so it can be replaced or
 * edited in place.
 */
data class ServiceCaseFloor(
    //地址 楼层编号
    val floorCode: String?,
    //地址 跳转路径
    val protocalApi: String?,
    //地址 跳转参数
    val protocalParams: String?,
    var serviceCaseList: MutableList<CaseEntity>?
) : Serializable
