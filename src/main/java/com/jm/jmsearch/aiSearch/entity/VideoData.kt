/*
 * Serializable video entry for search results: ids, author, pictures, string-typed view and
 * comment counts, duration, share and play links, routing info, and reassignable title and styled
 * title span.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class VideoData(
    val templateId: String?,
    val sourceId: Long?,
    var title: String?,
    val author: String?,
    val pictures: List<String>?,
    val videoType: String?,
    val viewCount: String?,
    val duration: Long?,
    val commentCount: String?,
    val shareAddr: String?,
    val playUrl: String?,
    val digest:String?,
    val routerMessage: RouterMessage?,
    var titleSpan: CharSequence?
) : Serializable
