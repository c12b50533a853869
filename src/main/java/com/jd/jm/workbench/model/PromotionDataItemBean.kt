package com.jd.jm.workbench.model

import java.io.Serializable

/**
 * 营销活动item数据bean
 */
data class PromotionDataItemBean(
    val name: String?,
    val value: String?,
    val key: String?,
    val moneySymbol: Int?
) : Serializable
