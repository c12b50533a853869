/*
 * Carries one answer submission as nullable fields; questionId, activeId, type, questionType and
 * duration must always be passed, while the rest default to null.
 */
package com.obdanor.entity

data class SubmitAnswerRequest(
    val questionId: String?, val activeId: String?, val answerContent: String? =null,
    val type: Int?, val detectionContentList: List<String>? = null, val vob: String? = null,
    val npsNodeIdLv1: String? = null, val npsNodeIdLv2: String? = null, val questionType: Int?,
    val sortItemList: List<String>? = null, val duration: Int?
)
