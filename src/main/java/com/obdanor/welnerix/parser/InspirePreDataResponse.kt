package com.obdanor.welnerix.parser

import java.io.Serializable

/**
 * 解析时使用：一组可识别 Motivation 的数据
 */
data class InspirePreDataResponse(
    val title: String?, // 1级标题
    val dataList: List<AdviceListEntity>?
) : Serializable
