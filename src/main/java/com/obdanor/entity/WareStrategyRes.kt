/*
 * Carries one SKU's strategy data as a Serializable value: ids, name, image, properties, titles,
 * profit texts and two buttons.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Every field is nullable and read-only once constructed.
 */
data class WareStrategyRes(
    val skuId: String?,
    val spuId: String?,
    val skuName: String?,
    val skuImgUrl: String?,
    val skuPropList: List<String>?, //属性
    val firstTitleTemplate: String?, //后台返回的文案模版，需要替换一下占位符
    val secondTitle: String?,
    val profitTitle: String?,
    val profitDocs: List<String>?,
    //跳转攻略页按钮
    val openButton: ButtonInfo?,
    //点击切换列表按钮
    val moreButton: ButtonInfo?
) : Serializable
