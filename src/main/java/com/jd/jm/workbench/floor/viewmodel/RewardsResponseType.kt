/*
 * Gson TypeToken subclass preserving ApiResponse of ActionResultDTO for RewardsRequest.getType.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.ActionResultDTO
import com.meltatix.net.dsm.http.ApiResponse

internal class RewardsResponseType : TypeToken<ApiResponse<ActionResultDTO>>()
