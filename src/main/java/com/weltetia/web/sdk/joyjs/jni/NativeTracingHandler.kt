/*
 * Reports trace data from native code through JDReportInterface under one of two business monitor
 * configs. setConfig first copies bizId and eventName from the "error" and "perf" entries into the
 * two shared params. onTrace then builds a fresh BizMonitorParam for each call from whichever
 * config the code selects, and sends the params map with it.
 */
package com.weltetia.web.sdk.joyjs.jni

import androidx.annotation.Keep
import app.config4.DragonReportConfig
import com.weltetia.web.sdk.joyjs.jni_zero.CalledByNative
import com.weltetia.web.sdk.joyjs.jni_zero.JNINamespace
import monitor.MonitorHost
import performance.jd.jdreportperformance.JDReportInterface
import performance.jd.jdreportperformance.bizmonitor.BizMonitorParam

@JNINamespace("joy::js")
@Keep
class NativeTracingHandler {

    companion object {
        @JvmField
        var errorParam = BizMonitorParam()

        @JvmField
        var performanceParam = BizMonitorParam()

        @JvmStatic
        fun setConfig(configs: Map<String, DragonReportConfig>): Boolean {
            // Both keys must be present; with only one of them, nothing is updated, the earlier
            // values stay and false is returned.
            if (configs.containsKey("error") and configs.containsKey("perf")) {
                errorParam.bizId = configs["error"]?.bizId
                errorParam.eventName = configs["error"]?.eventName
                performanceParam.bizId = configs["perf"]?.bizId
                performanceParam.eventName = configs["perf"]?.eventName

                return true
            }

            return false
        }

        // code -1 reports through the error config, 0 through the performance config
        @Keep
        @CalledByNative
        @JvmStatic
        fun onTrace(code: Int, params: Map<String, String>?) {
            if (params.isNullOrEmpty() || !MonitorHost.isReady()) {
                return
            }

            // Copying into a new param means each report carries the config values as they stand
            // at that moment.
            val t = BizMonitorParam()
            val appContext = MonitorHost.getContext()

            when (code) {
                -1 -> {
                    t.bizId = errorParam.bizId
                    t.eventName = errorParam.eventName
                }
                0 -> {
                    t.bizId = performanceParam.bizId
                    t.eventName = performanceParam.eventName
                }
                else -> {

                }
            }

            // The map must be a HashMap at runtime, or this cast throws.
            JDReportInterface.reportCustomData(appContext, t, params as HashMap<String, String>?)
        }
    }
}
