/*
 * Gson TypeToken subclass keeping the full generic response type for PositionListRequest.getType.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.ApiResponse

internal class PositionListResponseType : TypeToken<ApiResponse<MutableList<PositionInfoVO>>>()
