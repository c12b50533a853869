/*
 * Base for uploads of business-module data to the common endpoint. Only appKey, moduleKey and
 * timestamp are signed, by their values in key order. The sign, the encrypted client-info JSON,
 * the version and the subclass's biz content are appended after them.
 */
package com.jm.performance.dao.inner

import com.alibaba.fastjson.JSON
import com.jm.performance.buried.ApmType
import org.json.JSONException
import java.util.LinkedHashMap
import java.util.TreeMap

abstract class ApmModuleRequest(
    private val moduleType: ApmType.ModuleType,
    private val clientInfo: ApmClientInfo
) : ApmPacket() {

    override fun getRequestId() = ApmCrypto.TYPE_COMMON

    @Throws(JSONException::class)
    override fun getReqParams(): MutableMap<String, String> {
        // The TreeMap sorts keys, so the signature covers the values of appKey, moduleKey and
        // timestamp in that order.
        val sortMap = TreeMap<String, String>()
        sortMap["appKey"] = ApmCrypto.APP_KEY
        sortMap["moduleKey"] = moduleType.value
        sortMap["timestamp"] = ApmCrypto.timestamp()
        val params = LinkedHashMap<String, String>()
        // The LinkedHashMap keeps the sorted signed fields first and then the later fields in
        // insertion order.
        params.putAll(sortMap)
        params["sign"] = ApmCrypto.sign(sortMap, false)
        val clientInfoJson = JSON.toJSONString(clientInfo)
        params["clientInfo"] = ApmCrypto.encrypt(clientInfoJson, ApmCrypto.SIGN_PREFIX)
        params["version"] = getApiVersion()
        params["biz"] = getBizContent()
        return params
    }

    abstract fun getBizContent(): String
}
