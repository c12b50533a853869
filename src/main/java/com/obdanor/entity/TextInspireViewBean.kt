/*
 * Immutable, Java-serializable record of identifiers, title text, image strings, content and two
 * buttons' codes, labels and operation URLs.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Every field may be null except isSingleBtn; generated equals compares all sixteen.
 */
data class TextInspireViewBean(
        val instanceId: String?,
        val finesseId: String?,
        val inspireId: String?,
        val leftButtonCode: String?,
        val rightBtnCode: String?,
        val title: String?,
        val subTitle: String?,
        val bgImages: String?,
        val characterImages: String?,
        val content: String?,
        val isSingleBtn: Boolean,
        val leftBtnText: String?,
        val leftBtnOperatUrl: String?,
        val rightBtnText: String?,
        val rightBtnOperatUrl: String?,
        val skipText: String?
) : Serializable
