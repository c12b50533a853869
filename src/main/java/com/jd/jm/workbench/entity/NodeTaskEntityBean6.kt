package com.jd.jm.workbench.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 节点任务
 */
data class NodeTaskEntityBean6(
    override val itemType: Int,
    val nodeTaskTitle: String?,
    var nodeTaskStatus: Boolean?,
    val taskList: MutableList<NodeTaskEntityItemBean6>,
    val groupId: String? = null
) : MultiItemEntity
