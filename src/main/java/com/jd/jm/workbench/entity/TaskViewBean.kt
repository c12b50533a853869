/*
 * Pairs a title with its list of TaskItemBean entries as a Serializable TransformResult.
 */
package com.jd.jm.workbench.entity

import com.meltatix.transform.base.TransformResult
import java.io.Serializable

data class TaskViewBean(
    val title: String,
    val taskList: List<TaskItemBean>
) : TransformResult(), Serializable
