/*
 * Describes a card with text, icon, button link, ordering and routing data.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

/**
 * A non-null routerMessage must also be serializable.
 */
data class AladdinCardData(
    val btnText: String?,
    val btnUrl: String?,
    val subTitle: String?,
    val icon: String?,
    val description: String?,
    val id: Int?,
    val title: String?,
    val type: Int?,
    val activated: Boolean?,
    val order: Int?,
    val routerMessage: RouterMessage?,
) : Serializable
