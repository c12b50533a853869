/*
 * Gson TypeToken that keeps ApiResponse<Boolean?> readable at runtime.
 */
package com.jm.message.repository

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

class GrayResponseType : TypeToken<ApiResponse<Boolean?>>()
