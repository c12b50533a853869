/*
 * Holds one task entry as an immutable data class that extends TransformResult and is
 * Serializable. Its subTask list holds further TaskItemBean entries, so a task can contain child
 * tasks.
 */
package com.jd.jm.workbench.entity

import com.meltatix.transform.base.TransformResult
import java.io.Serializable

data class TaskItemBean(
    val taskId: String?,
    val taskImg: String?,
    val taskTitle: String,
    val taskTip: String,
    val btnText: String,
    val btnStyle: Int,
    val btnType: Int,
    val jumpUrl: String,
    val popHeadText: String?,
    val popTailText: String?,
    val subTask: List<TaskItemBean>?,
    val toastText: String?,
    val shareIcon: String?,
    val shareTitle: String?,
    val shareContent: String?,
    val shareUrl: String?
) : TransformResult(), Serializable{

    /**
     * Builds a task from only the core fields, passing null for the image, pop texts, subtasks,
     * toast text and all share fields.
     */
    constructor(
        taskId: String?,
        taskTitle: String,
        taskTip: String,
        btnText: String,
        btnStyle: Int,
        btnType: Int,
        jumpUrl: String)
    : this(taskId, null, taskTitle, taskTip, btnText, btnStyle ,btnType, jumpUrl, null, null, null,
        null, null, null, null, null)
}
