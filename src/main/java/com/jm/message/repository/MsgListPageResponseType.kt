/*
 * Gson TypeToken that keeps the generic type ApiResponse<MessageOrderListResponse?> readable at
 * runtime.
 */
package com.jm.message.repository

import com.google.gson.reflect.TypeToken
import com.jm.message.entity.MessageOrderListResponse
import com.meltatix.net.dsm.http.ApiResponse

class MsgListPageResponseType : TypeToken<ApiResponse<MessageOrderListResponse?>>()
