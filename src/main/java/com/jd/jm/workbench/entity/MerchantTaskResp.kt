/*
 * Carries a nullable advice title and advice task list, extending BaseResponse.
 */
package com.jd.jm.workbench.entity

import com.meltatix.transform.base.BaseResponse

data class MerchantTaskResp(val taskAdviceTitle: String?,val adviceTasks: List<TaskItem>?)
    : BaseResponse()
