/*
 * Holds one task list row's display data as an immutable TransformResult subclass; all times stay
 * plain Strings.
 */
package app.task.bean

import com.jm.ui.view.Step
import com.meltatix.transform.base.TransformResult

data class JmTaskListItemViewBean(
    val taskTitle: String,
    val createTime: String,
    val updateTime: String,
    val taskDesc: String,
    val taskId: Int,
    val status: Int,
    val statusText: String,
    val needHandle: Boolean, //是否需要操作
    val steps: List<Step>,
    val currentNodeId: String,
    val currentNodeName: String,
    val taskImportance: String, //重要程度
    val deadLine: String, //截止时间
    val serverTime: String
) : TransformResult()
