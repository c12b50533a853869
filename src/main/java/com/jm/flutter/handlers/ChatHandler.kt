/*
 * Answers "startChat" calls by building a JSON payload and a DDParam from the call arguments and
 * handing both to MutualRouter under a route name picked by the integer "type". A blank or missing
 * customerPin ends the call with error code "0" before anything is built. Every other path answers
 * success(null), whether or not a route matched.
 */
package com.jm.flutter.handlers

import com.jm.flutter.JmFlutterActivity
import com.obdanor.entity.DDParam
import com.obdanor.mutual.MutualRouter
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

internal class ChatHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {
    override val channelName: String get() = "jm_dd_handler"

    /**
     * Method names other than "startChat" fall through without any call on result.
     */
    override fun handleMethodCall(methodName: String, params: Map<String, Any?>?, result: MethodChannel.Result) {
        when (methodName) {
            "startChat" -> handleStartChat(params, result)
        }
    }

    // Opens the chat screen selected by the "type" argument
    private fun handleStartChat(params: Map<String, Any?>?, result: MethodChannel.Result) {
        // The host's own pin is the waiterPin used when the caller sends none.
        val verPin = host.getPin()
        val waiterPin = params?.get("waiterPin") as String?
        val toPin = params?.get("customerPin") as String?
        if (toPin.isNullOrBlank())
            return result.error("0", "customerPin为空", "")
        // A missing or non-Int "type", or a missing "isWorkmate", throws on the cast; passing the
        // cast also smart-casts params to non-null, which is why the reads below drop the safe
        // call.
        val type = params?.get("type") as Int
        val isWorkMate = params["isWorkmate"] as Boolean
        val gid = params["gid"] as String?
        val entry = params["entry"] as String?
        val appId = params["appId"] as String?
        val extMap = params["params"] as Map<String, Any>?

        val sendContent = JSONObject().apply {
            // JSONObject.put with a null value leaves the key out, so an absent gid, entry or
            // appId is simply missing from the payload; note the JSON key "isWorkMate" differs in
            // case from the argument key "isWorkmate".
            put("toPin", toPin)
            put("isWorkMate", isWorkMate)
            put("gid", gid)
            put("entry", entry)
            put("appId", appId)
        }
        val dd = DDParam().also {
            it.waiterPin = waiterPin ?: verPin
            it.customerPin = toPin
            it.flutterExtMap = extMap
        }
        // Any type outside 1..4 opens nothing.
        when (type) {
            1 ->
                MutualRouter.openWithDDParam(host, "openChat", sendContent.toString(), dd)

            2 ->
                MutualRouter.openWithDDParam(host, "openChatEE", sendContent.toString(), dd)

            3 ->
                MutualRouter.openWithDDParam(host, "openChatGroup", sendContent.toString(), dd)

            4 ->
                MutualRouter.openWithDDParam(host, "openChatToB", sendContent.toString(), dd)
        }
        // Sent right after the route call returns, so the Dart side learns only that the request
        // was dispatched.
        result.success(null)
    }
}
