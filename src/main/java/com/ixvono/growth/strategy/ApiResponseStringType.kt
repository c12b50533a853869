/*
 * Captures the generic type ApiResponse<String> through Gson's TypeToken subclass pattern.
 */
package com.ixvono.growth.strategy

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

internal class ApiResponseStringType : TypeToken<ApiResponse<String>>()
