package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

/**
 * guessSearchModuleList[].title | 标题
 * guessSearchModuleList[].iconUrl | 标签图标
 * guessSearchModuleList[].routerParam | router schema
 * guessSearchModuleList[].routerApi | router api
 * guessSearchModuleList[].batch | 请求id
 */
data class GuessSearchListItem(
    val title: String?,
    val iconUrl: String?,
    val routerParam: String?,
    val routerApi: String?,
    val batch: Int?
):Serializable
