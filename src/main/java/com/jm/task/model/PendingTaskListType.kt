/*
 * Gson type token for parsing ApiResponse<TaskListInfoVO> from the pending-list API.
 */
package com.jm.task.model

import com.google.gson.reflect.TypeToken
import com.jm.task.entity.TaskListInfoVO
import com.meltatix.net.dsm.http.ApiResponse

class PendingTaskListType :
    TypeToken<ApiResponse<TaskListInfoVO>>()
