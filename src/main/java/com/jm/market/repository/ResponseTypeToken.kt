/*
 * Gson TypeToken for the whole ApiResponse wrapping the popular-floor list;
 * PopularFloorRequest.getType returns it.
 */
package com.jm.market.repository

import com.google.gson.reflect.TypeToken
import com.jm.market.model.PopularFloorResponse
import com.meltatix.net.dsm.http.ApiResponse

internal class ResponseTypeToken : TypeToken<ApiResponse<List<PopularFloorResponse>>>()
