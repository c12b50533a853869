/*
 * Serializable holder for an after-sale name, a nullable count and routing message.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class AfterSaleInfo(
    val afterSaleName: String?,
    val afterSaleSum: Int?,
    val routerMessage: RouterMessage?,
) : Serializable
