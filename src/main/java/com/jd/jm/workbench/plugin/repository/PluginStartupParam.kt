package com.jd.jm.workbench.plugin.repository

/**
 * startupParam中传输的数据
 */
data class PluginStartupParam(
    val serviceCode : String?,
    val isAuthorize : Boolean?,
    val api : String?,
    val param : String?,
)
