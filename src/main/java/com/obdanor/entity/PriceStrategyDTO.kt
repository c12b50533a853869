/*
 * Holds one price-strategy record as a serializable data class. Every field is nullable, so a
 * missing value stays null instead of failing construction. The nested picture and business-model
 * entries are serializable too, so the whole object can be written with Java serialization.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * The fields from topText onward default to null, so callers may pass only the first 23 values by
 * position. Equals, hashCode and copy cover every constructor field, including both lists.
 */
data class PriceStrategyDTO(val skuName: String?,//商品名称
                            val priceStar: String?,//星级
                            val cateTradePromote: String?,
                            val benchPrice: String?,//基准价
                            val goalPriceStar: String?,
                            val handPrice: String?,
                            val spuId: String?,
                            val skuPropList: List<String>?,
                            val skuId: String?,
                            val skuImgUrl: String?,
                            val firstTitle: String?,
                            val secondTitle: String?,
                            val profitDoc: String?,
                            val startTime: String?,//开始时间
                            val endTime: String?,//结束时间
                            val apiType: String?,//类型
                            val params: String?,
                            val pcMoreUrl: String?,//pc更多链接
                            val goalPrice: String?,
                            val reducedPrice: String?,
                            val moreName: String?,//更多名字
                            val appMoreUrl: String?,//app更多链接
                            val profitTemplate: String?,
                            val topText: String? = null,//搜索降价弹窗的提示
                            val latestPrice: String? = null,
                            // 提价到手价策略弹窗 (PriceStrategyBottomSheet)
                            val title: String? = null,//商品标题
                            val descDoc: String? = null,
                            val mainPicUrl: String? = null,//商品主图
                            val backUrls: List<BackUrl>? = null,//主图加载失败时依次换用的图
                            val businessModelInfoVOS: List<BusinessModelInfoVO>? = null,
                            val commitText: String? = null,
                            val directJump: Boolean? = null,
                            val nextStepUrl: String? = null,
                            val btnText: String? = null) : Serializable {
    // Must stay Serializable: serializing the outer object also writes each element of backUrls,
    // and a non-serializable element would throw NotSerializableException.
    data class BackUrl(val picUrl: String?) : Serializable

    // Serializable for the same reason as BackUrl, since each instance is written as an element of
    // businessModelInfoVOS.
    data class BusinessModelInfoVO(val title: String?) : Serializable
};
