/*
 * Builds a batch upload request for one module. getBizContent serialises bizList to a JSON array.
 * getReqParams signs appKey, moduleKey and timestamp, then adds the sign, the encrypted client
 * info, the API version and biz.
 */
package com.jm.performance.dao.inner

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.jm.performance.buried.ApmType

open class BizListRequest<T : BizBase> constructor(
    private val moduleType: ApmType.ModuleType,
    private val clientInfo: ApmClientInfo
) : ApmModuleRequest(moduleType, clientInfo) {

    /**
     * Fixed at 13 and not overridable, so subclasses share this id.
     */
    private val requestId = 13
    var bizList: MutableList<T> = ArrayList()

    override fun getRequestId(): Int {
        return requestId
    }

    override fun getBizContent(): String {
        var bizContent = ""
        // An empty list gives an empty string, not "[]".
        if (bizList.isNotEmpty()) {
            val jsonArray = JSONArray()
            jsonArray.addAll(bizList)
            bizContent = jsonArray.toJSONString()
        }
        return bizContent
    }

    override fun getReqParams(): MutableMap<String, String> {
        // A sorted map hands the signed fields to ApmCrypto.sign in key order: appKey, moduleKey,
        // timestamp.
        val signParams = sortedMapOf<String, String>()
        signParams.put("appKey", "YOUR_APP_KEY")
        signParams.put("moduleKey", moduleType.value)
        signParams.put("timestamp", ApmCrypto.timestamp())

        // Insertion order puts the signed fields first, then sign, clientInfo, version and biz.
        val apiParams = linkedMapOf<String, String>()
        apiParams.putAll(signParams)
        val sign = ApmCrypto.sign(signParams, false)
        apiParams.put("sign", sign)
        val clientInfoJson = JSON.toJSONString(clientInfo)
        val clientInfoSecret = ApmCrypto.encrypt(clientInfoJson, "ENCRYPT_KEY_HERE")
        apiParams.put("clientInfo", clientInfoSecret)
        apiParams.put("version", getApiVersion())
        apiParams.put("biz", getBizContent())
        return apiParams
    }

}
