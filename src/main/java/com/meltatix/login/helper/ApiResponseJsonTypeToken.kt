/*
 * Gives Gson the full generic type ApiResponse<JsonObject>, which erasure would otherwise lose.
 */
package com.meltatix.login.helper

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

internal class ApiResponseJsonTypeToken : TypeToken<ApiResponse<JsonObject>?>()
