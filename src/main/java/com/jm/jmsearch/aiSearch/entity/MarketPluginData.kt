package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

/**
 *
 * 应用市场插件详情数据
 */
data class MarketPluginData(
    val templateId: String?,
    val serviceCode: String?,
    val pictures: String?,
    val serviceName: String?,
    val serviceLogo: String?,
    val isSupportPC: Boolean?,
    val isSupportMobile: Boolean?,
    val supportMobile: Boolean?,
    val supportPC: Boolean?,
    val avgScore: Double?,
    val userCount: Long?,
    val iconList: List<String>?,
    val price: String?,
    val routerMessage: RouterMessage?,
    val introduce: String?
) : Serializable
