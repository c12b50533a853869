/*
 * Serializable award entry with titles, prompt, jump URL, two statuses and bonus type, all
 * nullable.
 */
package com.obdanor.entity

import java.io.Serializable

data class AwardItem(
    val mainTitle: String?,
    val subTitle: String?,
    val promptMessage: String?,
    val jumpUrl: String?,
    val awardMainStatus: Int?,
    val jmAppAwardMainStatus: Int?,
    val bonusType: Int?
) : Serializable {
}
