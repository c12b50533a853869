/*
 * Holds one shop indicator with its sort order and today and yesterday values; every field may be
 * null.
 */
package com.jd.jm.workbench.model

import java.io.Serializable

data class SzShopDataInfoBean(
        val indicator: String?,
        val name: String?,
        var display: Boolean?,
        val sort: Int?,
        val displayNewLogo: Boolean?,
        val moneySymbol: Int? = null, // 金额前面是否增加“¥”符号
        val todayValue: String? = null, // 今日数据
        val yesterdayValue: String? = null, // 昨日数据
        val yesterdayValueType: Int? = null, // 昨日数据类型
        val yestSign: Int? = null // 昨日标志
) : Serializable
