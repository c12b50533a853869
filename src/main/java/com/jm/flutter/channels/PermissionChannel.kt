package com.jm.flutter.channels

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel

/**
 * The permission channel that the Flutter page registers beside its handlers; Dart calls it by name.
 */
class PermissionChannel(host: JmFlutterActivity, flutterChannel: JmFlutterChannel) :
    BaseFlutterChannel(host, flutterChannel) {
    override fun getChannelName() = "jm_permission_channel"
}
