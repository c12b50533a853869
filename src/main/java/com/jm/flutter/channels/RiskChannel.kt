/*
 * Reports JmRiskAbility outcomes to Flutter through one method, "handleRiskResult", on
 * "jm_flutter_risk_handler", with the listener active only between onAttach and onDetach.
 */
package com.jm.flutter.channels

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel
import com.obdanor.ability.riskhandle.JmRiskAbility
import com.obdanor.ability.riskhandle.RiskHandleListener

/**
 * 本类描述: 风控统一处理channel
 */
class RiskChannel(host: JmFlutterActivity, flutterChannel: JmFlutterChannel)
    : BaseFlutterChannel(host, flutterChannel), RiskHandleListener {
    override fun getChannelName() = "jm_flutter_risk_handler"

    override fun onAttach() {
        super.onAttach()
        JmRiskAbility.addListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        JmRiskAbility.removeListener(this)
    }

    /**
     * A failure passes the ability's own code and message through; the two outcomes differ by
     * which key is present, "msg" here and "token" on success.
     */
    override fun onHandleFailed(code: Int, msg: String) {
        callFlutter(
                "handleRiskResult",
                mutableMapOf(
                        Pair("code", code),
                        Pair("msg", msg)))
    }

    /**
     * Success is sent as code 0 plus the token, with no msg entry.
     */
    override fun onHandleSuccess(token: String) {
        callFlutter(
                "handleRiskResult",
                mutableMapOf(
                        Pair("code", 0),
                        Pair("token", token)))
    }
}
