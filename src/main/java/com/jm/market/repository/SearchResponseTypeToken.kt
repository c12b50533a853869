package com.jm.market.repository

import com.google.gson.reflect.TypeToken
import com.jm.market.model.FwSearchFloorResponse
import com.meltatix.net.dsm.http.ApiResponse

/**
 * Gson 反序列化用的 TypeToken：明确 ApiResponse<FwSearchFloorResponse> 的泛型
 */
internal class SearchResponseTypeToken : TypeToken<ApiResponse<FwSearchFloorResponse>>()
