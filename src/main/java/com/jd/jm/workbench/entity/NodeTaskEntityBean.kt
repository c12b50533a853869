/*
 * Entry for a multi-type list adapter, where itemType selects the row layout; the status flag and
 * task list stay changeable after creation, and groupId defaults to null.
 */
package com.jd.jm.workbench.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class NodeTaskEntityBean(
    override val itemType: Int,
    val nodeTaskTitle: String?,
    var nodeTaskStatus: Boolean?,
    val taskList: MutableList<NodeTaskEntityItemBean>,
    val groupId: String? = null,
) : MultiItemEntity
