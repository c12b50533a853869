/*
 * Logs the name of a mini-program JS API to JMCodeQuality under code "386" and tag "miniJs",
 * unless the monitor switch is off or the name is blank.
 */
package com.jd.jmminiprogram

import com.jm.performance.JMCodeQuality
import com.jm.performance.JmConfig
import com.meltatix.application.ApplicationHolder
import com.meltatix.utils.FormatUtils

/**
 * 上报小程序 JS 接口调用
 */
object MiniJsErrorReporter {

    /**
     * @param api:miniJs的接口
     */
    fun reportMiniJsError(api: String?) {
        // When the config key is missing, the default true keeps reporting on.
        if (!JmConfig.getBoolean("bussinessMonitor", "miniJSBridgeSwitchOpen", true)) {
            return
        }
        if (FormatUtils.isNullOrBlank(api)) {
            return
        }
        val params = HashMap<String, String>()
        api?.let {
            params["api"] = it
        }
        JMCodeQuality.logInfo(ApplicationHolder.application, "386", "miniJs", params)

    }

}
