/*
 * Keeps ApiResponse<List<PositionInfoVO>> readable at runtime despite type erasure, for
 * PositionInfoRequest.getType.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.ApiResponse

class PositionInfoTypeToken : TypeToken<ApiResponse<List<PositionInfoVO>>>()
