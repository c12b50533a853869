/*
 * Captures the generic type ApiResponse<GrowthAdvice> at runtime through Gson's TypeToken subclass
 * pattern.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.GrowthAdvice
import com.meltatix.net.dsm.http.ApiResponse

class GrowthAdviceResponseType : TypeToken<ApiResponse<GrowthAdvice>>()
