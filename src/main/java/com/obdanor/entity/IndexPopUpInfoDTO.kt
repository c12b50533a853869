/*
 * Immutable serializable popup value: title and benefit texts, left and right button labels with
 * return URLs, and two lists.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * All properties are nullable and have no defaults, so callers must pass each one.
 */
data class IndexPopUpInfoDTO(
    val contentStyleId: String?,
    val popupTitle: String?,
    val popupBenefit: String?,
    val rightReturnUrl: String?,
    val leftReturnUrl: String?,
    val leftButtonContent: String?,
    val rightButtonContent: String?,
    val unit: String?,
    val indexWareList: List<IndexWarePopupSkuDTO>?,
    val subscriptionList: List<SubscriptionInfoDTO>?
) : Serializable
