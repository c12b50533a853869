/*
 * Serializable task group with nullable id, name, selected flag and its list of NewVenderTask
 * entries.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class NewVenderTaskGroup(
    val groupId: String?,//分组标识
    val groupName: String?,//分组名称
    val selected: Boolean?,//可选分组标识
    val taskList: List<NewVenderTask>?,//分组下待办任务列表
) : Serializable
