/*
 * Serializable record of six nullable fields, so any value may be absent.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class AcquiesceWord(
    val routerParam: String?,
    val show: Boolean?,
    val routerApi: String?,
    val promotionWord: String?,
    val type: Double?,
    val icon: String?
)  : Serializable
