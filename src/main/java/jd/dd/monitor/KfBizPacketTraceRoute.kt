/*
 * Traces a packet under the key eventName_msgId, e.g. send and 42 give send_42.
 */
package jd.dd.monitor

import com.jd.sdk.libbase.tracker.BizTraceRoute

class KfBizPacketTraceRoute(
    val eventName: String,
    val msgId: String
) : BizTraceRoute() {
    override fun buildKey(): String {
        return eventName + "_" + msgId
    }
}
