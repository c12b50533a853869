/*
 * Asks the server to set a default IM plugin for a category and subPin, returning the response's
 * success flag, while an exception is logged and returns null.
 */
package com.jm.dd.repository

import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import logging.Logger2

class SetImDefaultPluginRepository {
    suspend fun getImDefaultPluginData(
        categoryCode: String,
        pluginCode: String,
        subPin: String
    ): Boolean? {
        try {
            // 请求参数由 awaitPost 包装为 {"param": {...}}
            val response: ApiResponse<Boolean> =
                ApiManager.awaitPost<Boolean>("dsm.jm.mobile.plugin.defImPlugin", "1.0", true) {
                    put("categoryCode", categoryCode)
                    put("pluginCode", pluginCode)
                    put("subPin", subPin)
                }
            // The Boolean in data is ignored; only success() decides the result.
            return response.success()
        } catch (e: Exception) {
            Logger2.logDebug("SetImDefaultPluginRepository", "获取默认插件接口数据发生异常: $e")
        }
        return null
    }
}
