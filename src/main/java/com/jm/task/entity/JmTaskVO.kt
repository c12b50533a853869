package com.jm.task.entity

import java.io.Serializable

/**
 * 任务信息返回对象JmTaskVO
 * @property applicant 申请人
 * @property updateTime 最后一次更新时间
 * @property createTime 创建时间
 * @property stage 任务 状态 的当前所处“阶段”
 * @property processId 任务流程ID
 * @property taskId 任务ID
 * @property status 任务当前状态
 * @property statusText 任务当前状态文本描述
 * @property taskTitle 任务名称
 * @property taskDesc 任务描述
 * @property needHandle 当前是否需要处理，true 表示需要处理
 * @property currentAllApprove 当前状态的节点是否是多人会签
 * @property currentRequiredOpinion 当前状态操作时是否必须填写意见
 * @property revokeReason 撤回原因
 * @property currentNodeId 当前节点id
 * @property currentNodeName 当前节点描述
 * @property currentApprover 当前处理人
 * @property nodes 流程节点
 * @property buttons 按钮
 * @property applicationInfo 申请信息
 * @property taskImportance 任务重要性
 * @property deadLine 截止时间
 * @property serverTime 服务器当前时间
 */
data class JmTaskVO(

    val applicant: String?,

    val updateTime: String?,

    val createTime: String?,

    val stage: Int?,

    val processId: Int?,

    val taskId: Int?,

    val status: Int?,

    val statusText: String?,

    val taskTitle: String?,

    val taskDesc: String?,

    val needHandle: Boolean?,

    val currentAllApprove: Boolean?,

    val currentRequiredOpinion: Boolean?,

    val revokeReason: String?,

    var currentNodeId: String?,

    var currentNodeName: String?,

    var currentApprover: String?,

    val nodes: ArrayList<TaskNodeVO>?,

    val buttons: ArrayList<ButtonVO>?,

    val applicationInfo: ArrayList<FormItemVO>?,

    val taskImportance: String?,

    val deadLine: String?,

    val serverTime: String?,

): Serializable
