/*
 * Forwards JsBridge actions to Flutter on "jm_flutter_js_bridge", reusing the action name as the
 * method name and the parameter map as its arguments. Registration with JsBridge is tied to
 * onAttach and onDetach, so dispatches arrive only while attached.
 */
package com.jm.flutter.channels

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel
import jsbridge.JsBridge
import jsbridge.JsBridgeListener

/**
 * 本类描述: js bridge 通信 MethodChannel 处理
 */
class JsBridgeChannel(host: JmFlutterActivity, flutterChannel: JmFlutterChannel)
    : BaseFlutterChannel(host, flutterChannel), JsBridgeListener {
    override fun getChannelName() = "jm_flutter_js_bridge"
    override fun dispatchAction(name: String, actionParam: Map<String, Any>) {
        callFlutter(name, actionParam)
    }

    override fun onAttach() {
        super.onAttach()
        JsBridge.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        JsBridge.unregister(this)
    }
}
