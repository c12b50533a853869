/*
 * Holds the same four node fields as TaskNodeVO, but non-null, as a TransformResult.
 */
package com.jd.jm.workbench.floor.entity

import com.meltatix.transform.base.TransformResult

data class TaskNodeViewBean(
    val nodeName: String,
    val status: Int,
    val stage: Int,
    val taskId: Int
) : TransformResult()
