/*
 * Signs a request for the Dart side: the URI, body, content type and POST flag from the arguments
 * go to GuardSigner.sign, and the signature returns under "jdgs". Any exception, including a bad
 * cast or malformed URI, is still reported as success, with the fixed value "-3107".
 */
package com.jm.flutter.handlers

import com.jm.flutter.JmFlutterActivity
import io.flutter.plugin.common.MethodChannel
import java.net.URI
import guard.GuardSigner

class GuardSignHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {
    override val channelName: String get() = "jm_jd_guard_handler"

    override fun handleMethodCall(methodName: String, params: Map<String, Any?>?, result: MethodChannel.Result) {
        when (methodName) {
            "getJDgsSign" -> {
                try {
                    val uri = URI(params?.get("uri").toString())
                    // A missing value's toString() is the text "null", so the body becomes those
                    // four bytes.
                    val postContent = params?.get("postContent").toString().toByteArray()
                    val contentType = params?.get("contentType").toString()
                    val isPost = params?.get("isPost") as Boolean
                    val jdgs = GuardSigner.sign(uri, postContent, contentType, isPost)
                    result.success(mutableMapOf("jdgs" to jdgs))
                } catch (e: Exception) {
                    result.success(mutableMapOf("jdgs" to "-3107"))
                }
            }
        }
    }
}
