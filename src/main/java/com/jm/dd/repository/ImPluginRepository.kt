/*
 * Posts one suspend request to the plugin endpoint and turns the returned plugin list into a
 * mutable list of view beans; any exception is logged and yields null.
 */
package com.jm.dd.repository

import com.jm.dd.model.ImPluginResponse
import com.jm.dd.model.ImPluginViewBean
import com.jm.dd.transform.toViewBean
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import android.util.Log

/**
 * IM插件仓库类
 * 用于获取IM插件列表数据
 */
class ImPluginRepository {

    /**
     * 获取IM插件列表
     *
     * @param waiterPin 作为 subPin 提交的账号标识，为空时提交空字符串
     * @return 返回插件列表的ViewBean列表，如果获取失败或无数据则返回null
     */
    suspend fun getImPluginList(waiterPin: String?): MutableList<ImPluginViewBean>? {
        try {
            // 请求参数由 awaitPost 包装为 {"param": {...}}
            val response: ApiResponse<List<ImPluginResponse>> =
                ApiManager.awaitPost<List<ImPluginResponse>>("dsm.jm.mobile.plugin.getImPlugin", "1.0", true) {
                    // A null waiterPin is sent as an empty string, so subPin is always present.
                    val subPinStr = if (waiterPin != null) waiterPin else ""
                    put("subPin", subPinStr)
                }
            // Data is used only when success() is true; a failed response or a successful one with
            // null data both yield null.
            return response.data?.takeIf { response.success() }?.toViewBean()?.toMutableList()
        } catch (e: java.lang.Exception) {
            Log.e("ImPluginRepository", "获取IM插件列表失败: waiterPin=$waiterPin", e)
        }
        return null
    }
}
