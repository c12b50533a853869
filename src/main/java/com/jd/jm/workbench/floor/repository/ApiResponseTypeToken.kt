/*
 * Captures the full generic type ApiResponse<WorkFlowListData> so that response parsing keeps its
 * type argument.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.floor.model.WorkFlowListData
import com.meltatix.net.dsm.http.ApiResponse

class ApiResponseTypeToken : TypeToken<ApiResponse<WorkFlowListData>>()
