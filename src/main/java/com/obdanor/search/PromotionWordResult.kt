/*
 * Serializable wrapper pairing a nullable promotion word list with a nullable show flag.
 */
package com.obdanor.search

import java.io.Serializable

data class PromotionWordResult(
    val promotionWordInfoList: List<PromotionWordInfo>?,
    val isShow: Boolean?
) : Serializable
