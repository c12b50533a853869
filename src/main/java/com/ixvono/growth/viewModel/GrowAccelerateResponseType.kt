/*
 * Keeps the full generic type ApiResponse<GrowAccelerateEntity?> at runtime so Gson can parse the
 * accelerate query response.
 */
package com.ixvono.growth.viewModel

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse
import com.ixvono.growth.entity.GrowAccelerateEntity

class GrowAccelerateResponseType :
    TypeToken<ApiResponse<GrowAccelerateEntity?>?>()
