/*
 * Sends monitoring events to JMCodeQuality. Each public method pairs a fixed event code with an
 * event name and a string map. Most methods call reportError with the application from
 * ApplicationHolder, after turning a null map into an empty one or a nullable description into a
 * one-entry map. The H5 and Flutter reporters work differently: each checks a JmConfig switch, a
 * context and a non-empty api first, then calls logInfo with the given context.
 */
package com.obdanor

import android.content.Context
import com.jm.performance.JMCodeQuality
import com.jm.performance.JmConfig
import com.obdanor.app.JmAppProxy
import com.meltatix.application.ApplicationHolder
import com.meltatix.utils.FormatUtils

object MonitorReporter {
    @JvmStatic
    fun reportPageEvent(pageName: String = "pageName", map:HashMap<String, String>?) {
        // A null map becomes a new empty HashMap, so reportError always gets a non-null map.
        JMCodeQuality.reportError(ApplicationHolder.currentApplication(), "356", "tcp_no_use", map ?: HashMap())
    }

    /**
     * 基于事件type上报事件
     */
    @JvmStatic
    fun reportEventWithMap(
        eventName: String,
        level: String?,
        map: HashMap<String, String>?,
    ) {
        JMCodeQuality.reportError(ApplicationHolder.currentApplication(), "235", eventName, map ?: HashMap())
    }

    @JvmStatic
    fun reportMessageEvent(
        eventName: String,
        level: String?,
        desc: String?,
    ) {
        // This is the only reporter here that takes the application from JmAppProxy instead of
        // ApplicationHolder. A null desc is sent as an empty "msg" value.
        JMCodeQuality.reportError(
            JmAppProxy.getInstance().application,
            "356",
            eventName,
            hashMapOf(
                "msg" to (desc ?: ""),
            )
        )
    }

    /**
     * 基于事件type上报事件
     */
    @JvmStatic
    fun reportErrorEvent(eventName: String, level: String?, desc: String?) {
        val msgMap = HashMap<String, String>()
        // The "desc" key is present in every report; a null desc is stored as an empty string.
        msgMap["desc"] = desc ?: ""
        JMCodeQuality.reportError(ApplicationHolder.currentApplication(), "234", eventName, msgMap)
    }

    /**
     * 基于事件type上报事件
     */
    @JvmStatic
    fun reportEventWithDesc(
        eventName: String,
        level: String?,
        desc: String?,
    ) {
        val msgMap = HashMap<String, String>()
        msgMap["desc"] = desc ?: ""
        // Shares its code with reportEventWithData: this method builds a one-entry map from a
        // description, while that one passes the caller's map.
        JMCodeQuality.reportError(ApplicationHolder.currentApplication(), "229", eventName, msgMap)
    }

    /**
     * 基于事件type上报事件
     */
    @JvmStatic
    fun reportEventWithData(
        eventName: String,
        level: String?,
        msgMap: HashMap<String, String>?,
    ) {
        JMCodeQuality.reportError(ApplicationHolder.currentApplication(), "229", eventName, msgMap ?: HashMap())
    }

    @JvmStatic
    fun reportEventWithExtras(
        eventName: String,
        level: String?,
        msgMap: HashMap<String, String>?,
    ) {
        JMCodeQuality.reportError(ApplicationHolder.currentApplication(), "238", eventName, msgMap ?: HashMap())
    }

    @JvmStatic
    fun reportEventWithExtraData(
        eventName: String,
        extraData: HashMap<String, String>,
    ) {
        // extraData is non-null and is handed over as is, with no null fallback.
        JMCodeQuality.reportError(
            ApplicationHolder.currentApplication(),
            "657",
            eventName,
            extraData
        )
    }

    /**
     * h5与JSSDK交互上报
     */
    fun reportH5Bridge(context: Context?, api: String?, url: String? = "") {
        // The switch is read from the "bussinessMonitor" group and defaults to true, so reporting
        // stays on when the key is absent.
        if (!JmConfig.getBoolean("bussinessMonitor", "h5JSBridgeSwitchOpen", true)) {
            return
        }
        // A null context skips reporting. The return inside this let leaves reportH5Bridge itself,
        // not just the lambda.
        context?.let { context ->
            if (FormatUtils.isEmpty(api)) {
                return
            }

            val msgMap = HashMap<String, String>()
            api?.let {
                msgMap["api"] = it
            }
            // url defaults to "", so an omitted url is sent as an empty "url" entry; only an
            // explicit null leaves the key out.
            url?.let {
                msgMap["url"] = it
            }
            // Uses logInfo rather than reportError, with the same code as reportFlutterChannel but
            // a different event name.
            JMCodeQuality.logInfo(context, "386", "h5jssdk", msgMap)
        }
    }

    /**
     * flutter频道调用上报
     */
    fun reportFlutterChannel(context: Context?, api: String?) {
        // This switch is separate from the H5 one, so Flutter channel logging can be turned off on
        // its own.
        if (!JmConfig.getBoolean("bussinessMonitor", "flutterChannelSwitchOpen", true)) {
            return
        }
        context?.let { context ->
            if (FormatUtils.isEmpty(api)) {
                return
            }
            val msgMap = HashMap<String, String>()
            api?.let {
                msgMap["api"] = it
            }
            JMCodeQuality.logInfo(context, "386", "flutterChannel", msgMap)
        }
    }
}
