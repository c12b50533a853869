/*
 * Holds one tab of an AI search result: counts, identifiers and labels plus one list per kind of
 * item, with every field nullable.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

/**
 * Java serialization of an instance also needs every non-null list element to be serializable,
 * including searchInfoList's untyped items.
 */
data class AiSearchTabResp(
    val total: Int?,
    val tabId: Int?,
    val queryType: String?,
    val moduleName: String?,
    val positionNum: Int?,
    val typeName: String?,
    val questionAndAnswerList: List<AnswerData>?,
    val functionList: List<FunctionData>?,
    val orderList: List<OrderData>?,
    val skuList: List<SkuData>?,
    val aladdinCardInfoList: List<AladdinCardData>?,
    val guessSearchList: List<GuessSearchListItem>?,
    val pluginList: List<MarketPluginData>?,
    val videoList: List<VideoData>?,
    val textImageList: List<ArticleData>?,
    val searchInfoList: List<*>?,
    val acquiesceWordList: List<AcquiesceWord>?,
    val hotWordList: List<HotWordListItem>?
) : Serializable
