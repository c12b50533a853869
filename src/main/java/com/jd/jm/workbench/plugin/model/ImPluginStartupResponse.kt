package com.jd.jm.workbench.plugin.model

import java.io.Serializable

/**
 * IM 插件启动业务交互
 *
 */
data class ImPluginStartupResponse(
        val serviceType: String?,
        val beforeBizType: Int?,
        val beforeBiz: String?,
        val biz: String?
) : Serializable
