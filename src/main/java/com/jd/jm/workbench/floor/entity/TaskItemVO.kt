/*
 * Carries one task's fields inside a BaseResponse; every field is nullable, so readers must handle
 * any of them being absent.
 */
package com.jd.jm.workbench.floor.entity

import com.meltatix.transform.base.BaseResponse

/**
 * Times, deadline and importance are kept as strings for callers to parse, and no default
 * importance is applied here.
 */
data class TaskItemVO(
        val taskId: String?,
        val taskTitle: String?,
        val createTime: String?,
        val updateTime: String?,
        //节点名称
        val statusText: String?,
        val stage: Int?,
        val status: Int?,
        val nodes: ArrayList<TaskNodeVO>?,
        //	跳转DeepLinkUrl
        val mutualLinkId:String?,
        //自定义参数
        val appParam:String?,
        //标记是否需要办理, true:需要办理 false 无需办理
        val needHandle:Boolean?,
        //当前流转到的节点，多节点用逗号隔开
        val currentNodeId:String?,
        //当前流转到的节点名称，多节点用逗号隔开
        val currentNodeName:String?,
        //任务重要程度（如1：普通，2：重要，3：特急，空时按1处理）
        val taskImportance:String?,
        //任务期限、期望完成时间（时间戳ms）
        val deadLine:String?,
        val serverTime:String?):BaseResponse()
