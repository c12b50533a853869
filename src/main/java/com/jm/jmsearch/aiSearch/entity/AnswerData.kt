package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

/**
 * 回答
 */
data class AnswerData(
    val templateId: String?,
    val questionId: Long?,
    val questionName: String?,
    val content: String?,
    val status: Int?,
    val respNum: Int?,
    val views: Long?,
    val publishDate: String?,
    val routerMessage: RouterMessage?,
    var question: CharSequence?,
    var answer: CharSequence?
) : Serializable
