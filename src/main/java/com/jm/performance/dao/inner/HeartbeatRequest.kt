/*
 * Builds the heartbeat request and reads its reply. The four fields are signed with their key
 * names in sorted order: appKey, platform, timestamp, version. data and nextTime are then taken
 * from the JSON reply.
 */
package com.jm.performance.dao.inner

import com.alibaba.fastjson.JSON
import java.util.LinkedHashMap
import java.util.TreeMap

class HeartbeatRequest : ApmPacket() {

    override fun getRequestId() = ApmCrypto.TYPE_HEARTBEAT

    override fun getReqParams(): MutableMap<String, String> {
        val sortMap = TreeMap<String, String>()
        sortMap["appKey"] = ApmCrypto.APP_KEY
        sortMap["platform"] = ApmCrypto.PLATFORM
        sortMap["version"] = getApiVersion()
        sortMap["timestamp"] = ApmCrypto.timestamp()
        val params = LinkedHashMap<String, String>()
        params.putAll(sortMap)
        // The key names are included in the signature here, unlike in module uploads.
        params["sign"] = ApmCrypto.sign(sortMap, true)
        return params
    }

    override fun parseResult(result: String?) {
        // A null or non-JSON result leaves data and nextTime as they were; a missing nextTime
        // keeps the previous value.
        val heartbeatResult = try {
            JSON.parseObject(result)
        } catch (e: Exception) {
            null
        } ?: return
        data = heartbeatResult.getString("data")
        heartbeatResult.getLong("nextTime")?.let { nextTime = it }
    }

    var data: String? = null
    /**
     * Stays 0 until a reply carries nextTime.
     */
    var nextTime: Long = 0
}
