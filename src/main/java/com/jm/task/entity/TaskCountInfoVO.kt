/*
 * Serializable holder for one category's non-null task count.
 */
package com.jm.task.entity

import java.io.Serializable

data class TaskCountInfoVO(
        val catTaskCount: Int,
) : Serializable
