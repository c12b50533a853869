package com.jm.message.repository

import com.google.gson.reflect.TypeToken
import com.jm.message.model.PushTestResponse
import com.meltatix.net.dsm.http.ApiResponse

/**
 * 类型适配器（ApiResponse 需要指定泛型）
 */
class PushResponseType : TypeToken<ApiResponse<PushTestResponse>>()
