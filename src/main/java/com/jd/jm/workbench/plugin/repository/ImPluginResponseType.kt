package com.jd.jm.workbench.plugin.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.plugin.model.ImPluginResponse
import com.meltatix.net.dsm.http.ApiResponse

/**
 * ImPlugin 响应类型
 */
class ImPluginResponseType : TypeToken<ApiResponse<ImPluginResponse>>() {}
