/*
 * Gson type token that lets parsing produce ApiResponse<TaskListInfoVO> for approved lists.
 */
package com.jm.task.model

import com.google.gson.reflect.TypeToken
import com.jm.task.entity.TaskListInfoVO
import com.meltatix.net.dsm.http.ApiResponse

class ApprovedTaskListType :
    TypeToken<ApiResponse<TaskListInfoVO>>()
