/*
 * Response for one category's task list, giving its total and items, all of which may be null.
 */
package com.jm.task.entity

import com.meltatix.transform.base.BaseResponse

data class TaskListInfoVO(
    val categoryIdentity: String?,
    val categoryName: String?,
    val total: Int?,
    val jmTaskListItems: List<JmTaskListItemVO>?,
):BaseResponse()
