/*
 * Gson type token that keeps the generic ApiResponse<ShopOperationStuffResponse> type for
 * deserializing the dashboard response.
 */
package com.ixvono.growth.viewModel

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse
import com.ixvono.growth.entity.ShopOperationStuffResponse

class ShopOperationStuffTypeToken : TypeToken<ApiResponse<ShopOperationStuffResponse>>()
