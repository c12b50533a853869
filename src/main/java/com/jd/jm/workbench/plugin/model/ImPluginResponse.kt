package com.jd.jm.workbench.plugin.model

import java.io.Serializable

/**
 * 插件拉起
 *
 */
data class ImPluginResponse(
        val protocol: String?,
        val serviceType: String?,
) : Serializable
