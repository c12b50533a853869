/*
 * Holds one article's data as nullable values, all fixed once built except titleSpan, which stays
 * reassignable.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

/**
 * Generated equals and hashCode compare all thirteen properties, so instances differing only in
 * titleSpan are unequal.
 */
data class ArticleData(
    val templateId: String?,
    val sourceId: Long?,
    val title: String?,
    val author: String?,
    val pictures: List<String>?,
    val viewCount: String?,
    val commentCount: String?,
    val praiseCount: String?,
    val msg: String?,
    val tags: String?,
    val textType: Int?,
    val routerMessage: RouterMessage?,
    var titleSpan: CharSequence?
) : Serializable
