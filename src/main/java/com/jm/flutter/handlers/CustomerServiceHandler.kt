/*
 * Answers the single Flutter call getStatus with a map whose status entry holds
 * JLingAbility.getBusinessStatus(); any other method name gets no branch.
 */
package com.jm.flutter.handlers

import com.jm.flutter.JmFlutterActivity
import com.obdanor.ability.jingling.JLingAbility
import io.flutter.plugin.common.MethodChannel

class CustomerServiceHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {
    override val channelName: String
        get() = "jm_customer_service_handler"

    override fun handleMethodCall(
        methodName: String,
        map: Map<String, Any?>?,
        result: MethodChannel.Result
    ) {
        when (methodName) {
            "getStatus" -> {
                // The status is read fresh on each call, and nothing is cached between requests.
                val data = mutableMapOf<String, Any>().apply {
                    put("status", JLingAbility.getBusinessStatus())
                }
                result.success(data)
            }

        }
    }
}
