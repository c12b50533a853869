/*
 * Holds one node's status, name and stage as a TransformResult subclass.
 */
package app.task.bean

import com.meltatix.transform.base.TransformResult

data class TaskNodeViewBean(
    val status: Int,
    val nodeName: String,
    val stage: Int
) : TransformResult()
