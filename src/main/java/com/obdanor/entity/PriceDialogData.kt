package com.obdanor.entity

import java.io.Serializable

/**
 * 算价页面传参业务字段
 */
data class PriceDialogData(val spuId: String,
                           val skuId: String,
                           val skuName: String,//商品名称
                           val skuImgUrl: String,//商品主图
                           val skuProp: String,//商品规格
                           val benchPrice: String,//标准价
                           val handPrice: String,//划线价
                           val priceStar: String,//预算价
                           val firstTitle: String,//一级标题
                           val secondTitle: String,//二级标题
                           val goalPrice: String,//目标价
                           val goalPriceStar: String,//目标价星号
                           val startTime: String,//开始时间
                           val endTime: String,//结束时间
                           val srcStartTime: String,//原始开始时间
                           val srcEndTime: String,//原始结束时间
                           val rightButton: PriceButtonInfo?,//页面底部按钮
                           val leftButton: PriceButtonInfo?,//页面底部按钮
                           val strategySceneType: String,) : Serializable
