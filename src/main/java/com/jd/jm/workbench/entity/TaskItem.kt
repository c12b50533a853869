/*
 * Holds one task as a response object, with every field nullable: its name, descriptions, action
 * link, icon, button type and style, tips, share info, and child tasks that nest recursively as
 * further TaskItem entries.
 */
package com.jd.jm.workbench.entity

import com.meltatix.transform.base.BaseResponse

data class TaskItem(
    val taskId: String?,
    val taskName: String?,
    val taskDesc: String?,
    val taskProfitDesc: String?,
    val opUrlName: String?,
    val opUrl: String?,
    val iconType: String?,
    val imageUrl: String?,
    //0 : 无任务或者任务已完成 1: 继续购买 2: 点击领取
    val taskButtonType: Int?,
    val taskButtonCssType: Int?,
    val status: Boolean?,
    val childTasks: List<TaskItem>?,
    // 提示语
    val taskTips: String?,
    val taskShareInfo: JmHomePageAdviceTaskShare?
) : BaseResponse()
