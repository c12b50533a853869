/*
 * Pairs a non-null notification item with a non-null detail entry.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

data class InspireNotificationTransformInput(
    val item: InspireNotificationItem,
    val detail: InspireNotificationDetail
) : BaseResponse()
