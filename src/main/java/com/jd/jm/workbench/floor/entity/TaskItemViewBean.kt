/*
 * Holds one task's fields plus its nodes as TaskNodeViewBean entries, typed as a TransformResult.
 */
package com.jd.jm.workbench.floor.entity

import com.meltatix.transform.base.TransformResult

/**
 * All sixteen fields are non-null; times and deadline are strings, while stage and status are
 * integers.
 */
data class TaskItemViewBean(
    val taskId: String,
    val taskTitle: String,
    val createTime: String,
    val updateTime: String,
    val statusText: String,
    val stage: Int,
    val status: Int,
    val nodes: List<TaskNodeViewBean>,
    val mutualLinkId: String,
    val appParam: String,
    val needHandle: Boolean,
    val currentNodeId: String,
    val currentNodeName: String,
    val taskImportance: String,
    val deadLine: String,
    val serverTime: String
) : TransformResult()
