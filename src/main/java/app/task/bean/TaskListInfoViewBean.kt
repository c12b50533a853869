/*
 * Pairs a total with a nullable row list; their sizes aren't checked.
 */
package app.task.bean

import com.meltatix.transform.base.TransformResult

data class TaskListInfoViewBean(
    val total: Int,
    val jmTaskListItems: List<JmTaskListItemViewBean>?
) : TransformResult()
