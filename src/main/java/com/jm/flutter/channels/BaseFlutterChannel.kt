/*
 * Base for native objects that talk to Flutter on behalf of one JmFlutterActivity. A subclass
 * supplies the channel name and may hook onAttach and onDetach. callFlutter sends a method under
 * that name through the shared JmFlutterChannel.
 */
package com.jm.flutter.channels

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel
import io.flutter.plugin.common.MethodChannel

abstract class BaseFlutterChannel(
    private val host: JmFlutterActivity,
    private val flutterChannel: JmFlutterChannel
) {

    fun callFlutter(
        methodName: String,
        params: Map<String, Any?>? = null,
        result: MethodChannel.Result? = null,
    ) {
        // Posting through runOnUiThread lets callers on any thread reach Flutter on the main
        // thread; on the main thread it runs at once.
        host.runOnUiThread {
            flutterChannel.callFlutter(getChannelName(), methodName, params, result)
        }
    }

    fun getFlutterChannel() = flutterChannel

    fun getHost() = host

    abstract fun getChannelName(): String

    open fun onAttach() {}

    open fun onDetach() {}

}
