package com.jd.jm.workbench.plugin.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.plugin.model.ImPluginStartupResponse
import com.meltatix.net.dsm.http.ApiResponse

/**
 * IM插件启动响应类型
 */
class ImPluginStartupResponseType : TypeToken<ApiResponse<ImPluginStartupResponse>>() {}
