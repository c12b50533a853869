package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

/**
 * 指标项
 * */
data class SzMobileShopDataInfo(val indicator: String? = null,
                                val name: String? = null,
                                val display: Boolean? = null,
                                val description: String? = null,
                                val sort: Int? = null,
                                val module: String? = null,
                                val startTime: String? = null,
                                val displayNewLogo: Boolean? = null,
                                val mobileJumpLink: String? = null,
                                val todayValue: String? = null,
                                val yesterdayValue: String? = null,
                                val channelCode: String? = null,
                                val protocolId: String? = null,
                                val api: String? = null,
                                val param: String? = null,
                                val moveAble: String? = null,
                                val moneySymbol: Int? = null,
                                val tips: String? = null,
                                val link: String? = null,
                                val yesterdayValueType: Int? = null,
                                val isShowMore: Boolean? = false,
                                val yestSign: Int? = null):BaseResponse(){
}
