/*
 * Carries one notification record; every field, including the detail list, may be null.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

/**
 * Generated equality and copy cover all ten constructor fields.
 */
data class InspireNotificationItem(
    val instanceDetail: List<InspireNotificationDetail>?,
    val supportClose: Boolean?,
    val instanceId: String?,
    val finesseId: String?,
    val strategyCode: String?,
    val warningLevel: Int?,
    val finesseDesc: String?,
    val templateStyle: String?,
    val inspireId: String?,
    val templateKey: String?
) : BaseResponse()
