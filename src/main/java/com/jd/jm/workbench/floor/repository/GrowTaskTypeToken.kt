/*
 * Keeps ApiResponse<GrowTaskResp> readable at runtime despite type erasure, for
 * GrowTaskRequest.getType.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.GrowTaskResp
import com.meltatix.net.dsm.http.ApiResponse

class GrowTaskTypeToken : TypeToken<ApiResponse<GrowTaskResp>>()
