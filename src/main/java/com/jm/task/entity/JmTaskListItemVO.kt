/*
 * Data for one task list entry, extending BaseResponse, with task details, approval nodes, display
 * steps and timing fields.
 */
package com.jm.task.entity

import com.jm.ui.view.Step
import com.meltatix.transform.base.BaseResponse

/**
 * Only steps and the three current-node fields are var, so they can be reassigned after
 * construction; steps is the only non-nullable property.
 */
data class JmTaskListItemVO(
    // 申请人
    val applicant: String?,
    // 任务主题
    val taskTitle: String?,
    // 任务创建时间
    val createTime: String?,
    val updateTime: String?,
    // 任务描述
    val taskDesc: String?,
    // 任务id
    val taskId: Int?,
    val processId: Int?,
    // 任务状态
    val stage: Int?,
    val status: Int?,
    // 任务状态文案
    val statusText: String?,
    // 是否需要处理任务,true 是 待办，false 是已办
    val needHandle: Boolean?,
    // 当前审批节点信息列表
    val nodes: ArrayList<TaskNodeVO>?,
    var steps: ArrayList<Step>,
    // 当前审批节点
    var currentNodeId: String?,
    var currentNodeName: String?,
    var currentApprover: String?,
    // 重要程度
    val taskImportance: String?,
    // 截止时间
    val deadLine: String?,
    // 当前服务器时间
    val serverTime: String?
) : BaseResponse()
