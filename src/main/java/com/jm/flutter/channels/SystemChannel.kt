package com.jm.flutter.channels

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel

/**
 * The system channel that the Flutter page registers beside its handlers; Dart calls it by name.
 */
class SystemChannel(host: JmFlutterActivity, flutterChannel: JmFlutterChannel) :
    BaseFlutterChannel(host, flutterChannel) {
    override fun getChannelName() = "jm_system_channel"
}
