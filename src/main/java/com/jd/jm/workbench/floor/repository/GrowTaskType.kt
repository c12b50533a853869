/*
 * Gson TypeToken that keeps ApiResponse<GrowTaskResp> as a full runtime generic Type.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.GrowTaskResp
import com.meltatix.net.dsm.http.ApiResponse

class GrowTaskType : TypeToken<ApiResponse<GrowTaskResp>>()
