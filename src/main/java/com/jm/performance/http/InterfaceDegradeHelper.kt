package com.jm.performance.http

import com.jm.performance.JmConfig
import com.jm.performance.util.BaseInfoHelper
import logging.Logger3

/**
 * 接口降级
 */
object InterfaceDegradeHelper {

    private var degradeApis = emptyList<String>()
    /**
     * Despite its name, true means degrading is off: requests are blocked only when this is false.
     */
    private var degradeApiEnabled = true

    /**
     * 判断接口是否降级
     * @param url : 接口地址
     * @return true:降级（需要屏蔽请求） false:不降级
     */
    fun isDegradeApi(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        if (!degradeApiEnabled) {
            var degradeUrl: String? = null
            // A URL counts as degraded if it contains any configured entry as a substring; empty
            // entries are skipped.
            for (api in degradeApis) {
                if (api.isNotEmpty() && url.contains(api)) {
                    degradeUrl = api
                    break
                }
            }
            if (!degradeUrl.isNullOrEmpty()) {
                return true
            }
        }

        return false
    }


    /**
     * 默认true，不降级，所有接口允许请求
     */
    fun updateConfig() {
        // An empty config splits into a single "" entry, which isDegradeApi skips, so no URL is
        // blocked.
        degradeApis = JmConfig.getString(
            key = "degradeApis",
            configName = "InterfaceDegrade",
            defaultVal = "",
        ).split(",")


        val enableDegrade: String = JmConfig.getString(
            key = "degradeApiDisable",
            configName = "InterfaceDegradeSwitch",
            defaultVal = "0",
        )


        // Only the exact string "1" turns degrading off; any other value, including the default
        // "0", turns it on.
        degradeApiEnabled = enableDegrade == "1"

        val baseInfoHelper = BaseInfoHelper

        baseInfoHelper.sockPuppetDegrade = JmConfig.getBoolean(
            key = "isDegrade",
            configName = "SockPuppetSwitch",
            defaultVal = false
        )

        baseInfoHelper.npGrayDegrade = JmConfig.getBoolean(
            key = "isDegrade",
            configName = "NPGraySwitch",
            defaultVal = false
        )

        // Reads the SockPuppet switch again instead of the value just stored.
        Logger3 {"SockPuppet updateConfig isSockPuppetDegree:${ JmConfig.getBoolean(
            key = "isDegrade",
            configName = "SockPuppetSwitch",
            defaultVal = false)} isPinHashDegreed:${BaseInfoHelper.npGrayDegrade}"}

        Logger3("Jm-Config") { "degradeApis:${degradeApis}, degradeApiEnable:${degradeApiEnabled}" }
    }
}
