package com.jd.jm.workbench.plugin.model

import java.io.Serializable

/**
 * 插件启动业务交互
 *
 */
data class PluginStartupResponse(
        val pluginCode: String?,
        val accessToken: String?,
        val autoLoginToken: String?,
        val pluginOpenUrl: String?,
        val pluginDownloadUrl: String?,
        val appKey: String?,
        val appSecret: String?,
        val isExceed: Int?,
        val biz: String?,
        val serviceCode: String?,
        val serviceName: String?,
        val serviceType: Int?,
        val iconUrl: String?,
        val beforeBizType: Int?,
        val beforeBiz: String?
) : Serializable
