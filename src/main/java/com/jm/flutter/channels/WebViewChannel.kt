/*
 * Forwards each action from ActionDispatcher to Flutter while attached, using the action's name as
 * the method and its parameters as the arguments. The channel name is "jm_webview_" followed by
 * the index, so index 2 sends on "jm_webview_2".
 */
package com.jm.flutter.channels

import app.events2.ActionDispatcher
import app.events2.ActionListener
import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel

class WebViewChannel(
    host: JmFlutterActivity,
    flutterChannel: JmFlutterChannel,
    index: Int
) : BaseFlutterChannel(host, flutterChannel), ActionListener {

    private val channelName: String = "jm_webview_$index"

    override fun getChannelName(): String = channelName

    override fun onAttach() {
        super.onAttach()
        // The object registers itself, so onDetach must remove this same instance to stop
        // delivery.
        ActionDispatcher.addActionListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        ActionDispatcher.removeActionListener(this)
    }

    override fun onAction(name: String, actionParam: Map<String, Any>) {
        callFlutter(
            methodName = name,
            params = actionParam
        )
    }
}
