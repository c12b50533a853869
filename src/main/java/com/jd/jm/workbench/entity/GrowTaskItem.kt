/*
 * Holds one growth task: its name, reward text, jump link, icon and image, integer button display
 * codes, a completion flag and optional share info. Every field may be null, and child tasks nest
 * further GrowTaskItem objects.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * Serializing an item also serializes its child tasks and share info, so their runtime types must
 * be serializable too.
 */
data class GrowTaskItem(
    val taskId: String?,
    val taskName: String?,
    val taskDesc: String?,
    // 任务奖励内容
    val taskProfitDesc: String?,
    // 任务奖励跳转文案
    val opUrlName: String?,
    // 跳转地址
    val opUrl: String?,
    // icon类型
    val iconType: String?,
    // 标注图片地址
    val imageUrl: String?,
    // 按钮或者状态展示
    val taskButtonType: Int?,
    val taskButtonCssType: Int?,
    // 是否完成
    val status: Boolean?,
    // 子任务
    val childTasks: List<GrowTaskItem>?,
    val taskTips: String?,
    // 任务分享
    val taskShareInfo: JmHomePageAdviceGrowTaskShare?
) : Serializable {

}
