package com.jm.flutter.handlers

import com.jm.flutter.JmFlutterActivity
import io.flutter.plugin.common.MethodChannel
import org.json.JSONException
import java.io.UnsupportedEncodingException

/**
 * Subclasses are bound to a method channel by the name from channelName and get each call
 * through handleMethodCall.
 */
abstract class BaseChannelHandler(val host: JmFlutterActivity) {

    abstract val channelName: String

    @Throws(UnsupportedEncodingException::class, JSONException::class)
    abstract fun handleMethodCall(methodName: String, params: Map<String, Any?>?, result: MethodChannel.Result)

    /**
     * Answers Flutter with the map {"result": true}, for calls that return no data.
     */
    fun replySuccess(result: MethodChannel.Result) {
        val resultMap = mutableMapOf<String, Any?>()
        resultMap["result"] = true
        result.success(resultMap)
    }
}
