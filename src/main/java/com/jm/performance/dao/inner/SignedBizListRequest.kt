/*
 * Builds the same batch request as BizListRequest, except that the biz JSON is also encrypted
 * before it is added. As a result, both clientInfo and biz are sent encrypted, while appKey,
 * moduleKey and timestamp remain readable and signed.
 */
package com.jm.performance.dao.inner

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.jm.performance.buried.ApmType

open class SignedBizListRequest<T : BizBase> constructor(
    private val moduleType: ApmType.ModuleType,
    private val clientInfo: ApmClientInfo
) : ApmModuleRequest(moduleType, clientInfo) {

    /**
     * Also 13, the same id as BizListRequest.
     */
    private val requestId = 13
    var bizList: MutableList<T> = ArrayList()

    override fun getRequestId(): Int {
        return requestId
    }

    override fun getBizContent(): String {
        var bizContent = ""
        if (bizList.isNotEmpty()) {
            val jsonArray = JSONArray()
            jsonArray.addAll(bizList)
            bizContent = jsonArray.toJSONString()
        }
        return bizContent
    }

    override fun getReqParams(): MutableMap<String, String> {
        // Only appKey, moduleKey and timestamp are signed. clientInfo, version and biz are added
        // after the signature and are not covered by it.
        val signParams = sortedMapOf<String, String>()
        signParams.put("appKey", "YOUR_APP_KEY")
        signParams.put("moduleKey", moduleType.value)
        signParams.put("timestamp", ApmCrypto.timestamp())

        val apiParams = linkedMapOf<String, String>()
        apiParams.putAll(signParams)
        val sign = ApmCrypto.sign(signParams, false)
        apiParams.put("sign", sign)
        //客户端信息加密
        val clientInfoJson = JSON.toJSONString(clientInfo)
        val clientInfoSecret = ApmCrypto.encrypt(clientInfoJson, "ENCRYPT_KEY_HERE")
        apiParams.put("clientInfo", clientInfoSecret)
        //数据版本号
        apiParams.put("version", getApiVersion())
        //业务数据加密
        val signedBizJson = ApmCrypto.encrypt(getBizContent(), "ENCRYPT_KEY_HERE")
        apiParams.put("biz", signedBizJson)
        return apiParams
    }

}
