/*
 * Gson type token for parsing ApiResponse<TaskCountInfoVO> from the pending-count API.
 */
package com.jm.task.model

import com.google.gson.reflect.TypeToken
import com.jm.task.entity.TaskCountInfoVO
import com.meltatix.net.dsm.http.ApiResponse

class PendingTaskCountType :
    TypeToken<ApiResponse<TaskCountInfoVO>>()
