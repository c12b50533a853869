/*
 * Relays EventBus2 actions to Flutter on the "jm_bluetooth_handler" channel, handing each action's
 * name and parameter map unchanged to callFlutter. Listening starts in onAttach and stops in
 * onDetach, each after the base class's own handling.
 */
package com.jm.flutter.channels

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel
import event.EventBus2
import event.EventListener2

/**
 * 本类描述: 原生蓝牙连接相关的 MethodChannel 处理
 */
class BluetoothChannel(host: JmFlutterActivity, flutterChannel: JmFlutterChannel) :
    BaseFlutterChannel(host, flutterChannel),
    EventListener2 {
    override fun getChannelName() = "jm_bluetooth_handler"

    override fun onAction(name: String, actionParam: Map<String, Any?>) {
        callFlutter(name, actionParam)
    }

    override fun onAttach() {
        super.onAttach()
        EventBus2.addListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus2.removeListener(this)
    }
}
