package com.jm.flutter.handlers

import com.jm.flutter.JmFlutterActivity
import com.obdanor.mutual.MutualRouter
import io.flutter.plugin.common.MethodChannel

/**
 * The NPS survey request of a Flutter page: handed to the app's "requestNPS" link.
 */
class IxsaTraHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {
    override val channelName: String get() = "jm_nps_handler"

    override fun handleMethodCall(methodName: String, params: Map<String, Any?>?, result: MethodChannel.Result) {
        if (methodName == "requestNPS") {
            MutualRouter.openWithParam(host, "requestNPS", org.json.JSONObject(params ?: emptyMap<String, Any?>()).toString())
            replySuccess(result)
        } else {
            result.notImplemented()
        }
    }
}
