/*
 * Subclasses Gson's TypeToken so the full generic type ApiResponse<ProtocolResponse> is kept at
 * runtime despite erasure.
 */
package com.obdanor.repository

import com.google.gson.reflect.TypeToken
import com.obdanor.model.ProtocolResponse
import com.meltatix.net.dsm.http.ApiResponse

class ApiResponseTypeToken : TypeToken<ApiResponse<ProtocolResponse>>()
