/*
 * Holds merchant acceleration figures as Strings, each paired with a unit String, plus a status,
 * jump URLs and image URLs, serializable as a whole.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class MerchantSpeedData(
    var isShow: Boolean = false,
    val accelerateVenderNum: String?,
    val accelerateTotalDays: String?,
    val operateDesc: String?,
    var accelerateStatus: Int?,
    val accelerateVenderNumUnit: String?,
    val stageReachDesc: String?,
    val stageReachUnit: String?,
    val operateJumpUrl: String?,
    val bagImageUrl: String?,
    val bagUrl: String?,
    val diffValue: String?,
    val diffValueUnit: String?,
    val getBenefitVenderNum: String?,
    val getBenefitVenderNumUnit: String?
) : Serializable
