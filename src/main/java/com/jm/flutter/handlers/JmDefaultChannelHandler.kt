package com.jm.flutter.handlers

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel
import io.flutter.plugin.common.MethodChannel
import logging.Logger3

/**
 * The page's default module: its first call from Dart tells that the Dart side is ready, and runs
 * the page's init callback (login sync, opening the route) once; the APM reports are logged.
 */
class JmDefaultChannelHandler(host: JmFlutterActivity, private val initCallback: () -> Unit) :
    BaseChannelHandler(host) {
    private var initialized = false

    override val channelName: String get() = JmFlutterChannel.FLUTTER_HANDLER_MODULE

    override fun handleMethodCall(methodName: String, params: Map<String, Any?>?, result: MethodChannel.Result) {
        when (methodName) {
            "jm_flutter_apm_page", "jm_flutter_apm_startup" -> {
                Logger3.logDebug { "$methodName ${params?.get("apmData")}" }
            }
            else -> if (!initialized) {
                initialized = true
                initCallback()
            }
        }
        replySuccess(result)
    }
}
