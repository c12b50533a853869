/*
 * Keeps ApiResponse<RightsStatusResponse> readable at runtime despite type erasure, for
 * RightsStatusRequest.getType.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.RightsStatusResponse
import com.meltatix.net.dsm.http.ApiResponse

class RightsStatusTypeToken:TypeToken<ApiResponse<RightsStatusResponse>>()
