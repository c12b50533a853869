/*
 * Groups TaskEntity items into a banner list and a main list, plus an optional detail string.
 */
package com.jd.jm.workbench.entity

data class TaskListEntity(
    val banner: List<TaskEntity>,
    val list: List<TaskEntity>,
    val detail: String?
)
