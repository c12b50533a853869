/*
 * Gson TypeToken that keeps ApiResponse<List<PositionInfoVO>>, including its element type, as a
 * runtime Type.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.ApiResponse

class PositionInfoListType : TypeToken<ApiResponse<List<PositionInfoVO>>>()
