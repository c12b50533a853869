/*
 * The subclass keeps the generic response type readable by Gson despite erasure.
 */
package com.melredor.shopManagement.floors

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

internal class HighFrequencyResponseType : TypeToken<ApiResponse<List<HfTool?>>>()
