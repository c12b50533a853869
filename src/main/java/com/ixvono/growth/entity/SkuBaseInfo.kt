package com.ixvono.growth.entity

import com.meltatix.transform.base.BaseResponse

/**
File: SkuBaseInfo
Description: 根据skuID获取基础信息
 */
data class SkuBaseInfo(
    val skuId:String?,
    val lastCateId:String?,
    val skuName:String?,
    val skuImageUrl:String?,
    val dealPrice:String?,
    val shopName:String?
) : BaseResponse(){
}
