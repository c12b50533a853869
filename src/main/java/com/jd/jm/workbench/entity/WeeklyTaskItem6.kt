/*
 * Holds one weekly task: its texts, images, finish status, two WeeklyTaskButton6 buttons and a
 * reward. Every field is nullable, but only taskCode and operationImages have defaults that let
 * callers leave them out.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class WeeklyTaskItem6(
    val taskCode: String? = null,
    val templateType: Int?, // 任務模板类型
    val taskName: String?, // 任務名称
    val taskDesc: String?, // 任務副標題
    val operationImages: MutableList<String>? = null,// 图片
    val finishStatus: Int?, // 任务完成状态
    val primaryButton: WeeklyTaskButton6?, // 主按钮
    val secondaryButton: WeeklyTaskButton6?,//次按钮
    val benefitDesc: String?, // 达标奖励提示
    val benefitValue: LabelValue?, // 达标奖励
) : Serializable
