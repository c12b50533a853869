/*
 * Gson TypeToken that keeps ApiResponse<MessageListResponse?> readable at runtime for
 * MsgListRequest.getType.
 */
package com.jm.message.repository

import com.google.gson.reflect.TypeToken
import com.jm.message.entity.MessageListResponse
import com.meltatix.net.dsm.http.ApiResponse

class MsgListResponseType : TypeToken<ApiResponse<MessageListResponse?>>()
