/*
 * Response reporting whether an event succeeded, echoing back the caller's business string.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

data class InspireEventVO(
    val eventSuccess: Boolean?, // 事件是否成功
    val callerMutualLink: String?  // 调用方的业务回传字符串
): BaseResponse()
