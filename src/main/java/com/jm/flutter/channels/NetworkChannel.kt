package com.jm.flutter.channels

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel

/**
 * The network channel that the Flutter page registers beside its handlers; Dart calls it by name.
 */
class NetworkChannel(host: JmFlutterActivity, flutterChannel: JmFlutterChannel) :
    BaseFlutterChannel(host, flutterChannel) {
    override fun getChannelName() = "jm_network_channel"
}
