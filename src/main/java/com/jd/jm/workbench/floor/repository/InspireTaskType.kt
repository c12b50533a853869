/*
 * Gson TypeToken that keeps ApiResponse<InspireTasResp> as a full runtime generic Type.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.InspireTasResp
import com.meltatix.net.dsm.http.ApiResponse

class InspireTaskType : TypeToken<ApiResponse<InspireTasResp>>()
