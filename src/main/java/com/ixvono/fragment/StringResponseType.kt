package com.ixvono.fragment

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

/**
 * 主要为了请求返回的类型是string
 */
internal class StringResponseType : TypeToken<ApiResponse<String?>?>()
