/*
 * Response describing one task node: its status and text, comment, stage, update time and an
 * optional list of users.
 */
package com.jm.task.entity

import com.jm.ui.view.Step
import com.meltatix.transform.base.BaseResponse

data class TaskNodeVO(
    val status: Int,
    val statusText: String?,
    val comment: String?,
    val nodeName: String,
    val stage: Int,
    val updateTime: String?,
    val approvers: List<UserVO>?,
    val nodeId:String,
    var step:Step
) : BaseResponse() {
}
