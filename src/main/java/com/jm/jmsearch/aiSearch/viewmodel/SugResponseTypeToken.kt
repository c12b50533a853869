/*
 * Captures the generic type ApiResponse<List<String>> at runtime as a Gson TypeToken, which
 * SugRequest.getType returns.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

class SugResponseTypeToken : TypeToken<ApiResponse<List<String>>>() {
    // 使用TypeToken来捕获泛型类型的类型信息
}
