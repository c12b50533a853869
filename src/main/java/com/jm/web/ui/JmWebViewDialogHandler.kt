/*
 * Answers the bridge method "uploadH5PopupClickTrack" by sending a "tcdj" analytics event built
 * from StrategyCache fields. Every other method is passed to the base handler. This method is
 * reported as handled even when no event is sent, and its callback is not invoked.
 */
package com.jm.web.ui

import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.app.JmAppProxy
import com.obdanor.protocol.bridge.BridgeCallback
import com.obdanor.protocol.bridge.BridgeContext
import com.obdanor.protocol.handler.base.BaseBridgeHandler
import com.obdanor.strategy.StrategyCache
import logging.Logger3

/**
 * WebView Dialog JSBridge Handler
 * 处理前端发送的 uploadH5PopupClickTrack 事件（弹框点击上报）
 */
class JmWebViewDialogHandler(jsContext: BridgeContext) : BaseBridgeHandler(jsContext) {

    override fun onInvoke(method: String?, data: String?, callback: BridgeCallback?): Boolean {
        return if ("uploadH5PopupClickTrack" == method) {
            // With no strategy key, nothing is sent but the call still counts as handled.
            if (!StrategyCache.strategyKey.isNullOrEmpty()) {
                try {
                    // finesseId always comes first. popId and inspireId are added only when
                    // non-empty; for example, desc "" and version "3" send finesseId and
                    // inspireId.
                    val params = mutableListOf(TrackParam.of("finesseId", StrategyCache.strategyKey))
                    StrategyCache.strategyDesc?.takeIf { it.isNotEmpty() }?.let {
                        params.add(TrackParam.of("popId", it))
                    }
                    StrategyCache.strategyVersion?.takeIf { it.isNotEmpty() }?.let {
                        params.add(TrackParam.of("inspireId", it))
                    }
                    val trackParams = JdmaTracker.toParamArray(*params.toTypedArray())
                    JdmaTracker.sendEventWithParams(JmAppProxy.getContext(), "tcdj", trackParams)
                } catch (e: Exception) {
                    // Failures are logged at debug level and swallowed, so the result stays true.
                    Logger3.logDebug { e.message ?: "unknown" }
                }
            }
            true
        } else {
            super.onInvoke(method, data, callback)
        }
    }
}
