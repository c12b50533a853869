/*
 * Forwards status changes reported by JLingAbility to Flutter as a "statusChanged" call on
 * "jm_customer_service_handler". The listener is added on attach and removed on detach, so
 * callbacks reach Flutter only between those two calls.
 */
package com.jm.flutter.channels

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel
import com.obdanor.ability.jingling.JLingAbility
import com.obdanor.ability.jingling.StatusListener

/**
 * 本类描述: 客服相关的 MethodChannel 处理
 */
class CustomerServiceChannel(host: JmFlutterActivity, flutterChannel: JmFlutterChannel)
    : BaseFlutterChannel(host, flutterChannel), StatusListener {
    override fun getChannelName() = "jm_customer_service_handler"

    /**
     * 实时状态回调
     */
    override fun onStatusChanged(status: Int) {
        // The integer status is sent unchanged under the single "status" key.
        callFlutter("statusChanged", mutableMapOf(Pair("status", status)))
    }

    override fun onAttach() {
        super.onAttach()
        JLingAbility.addListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        JLingAbility.removeListener(this)
    }
}
