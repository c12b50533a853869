/*
 * Carries task node fields as a BaseResponse; every field may be null.
 */
package com.jd.jm.workbench.floor.entity

import com.meltatix.transform.base.BaseResponse

data class TaskNodeVO(
    val nodeName: String?,
    val status: Int?,
    val stage: Int?,
    val taskId: Int?
) : BaseResponse()
