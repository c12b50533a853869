/*
 * Gson TypeToken subclass preserving ApiResponse of a JmHomePageAdviceTask list for
 * TaskListRequest.getType.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.JmHomePageAdviceTask
import com.meltatix.net.dsm.http.ApiResponse

internal class TaskListResponseType : TypeToken<ApiResponse<MutableList<JmHomePageAdviceTask>>>()
