/*
 * Gson TypeToken that keeps ApiResponse<GrowthAdviceData> as a full runtime generic Type.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.GrowthAdviceData
import com.meltatix.net.dsm.http.ApiResponse

class GrowthAdviceType : TypeToken<ApiResponse<GrowthAdviceData>>()
