/*
 * Captures the generic ApiResponse<AiSearchPreResp> type through a Gson TypeToken subclass,
 * returned by AiSearchPreRequest.getType.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import com.google.gson.reflect.TypeToken
import com.jm.jmsearch.aiSearch.entity.AiSearchPreResp
import com.meltatix.net.dsm.http.ApiResponse

class ApiResponseTypeToken : TypeToken<ApiResponse<AiSearchPreResp>>()
