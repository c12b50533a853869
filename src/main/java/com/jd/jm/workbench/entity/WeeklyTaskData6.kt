/*
 * Holds a weekly task payload: a summary, prompt text and a nullable list of task items.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class WeeklyTaskData6(
    val businessSummary: String?, // 指标概览
    val promptText: String?, // 提示语
    val taskList: List<WeeklyTaskItem6>?
) : Serializable
