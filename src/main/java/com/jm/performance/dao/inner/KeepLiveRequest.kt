/*
 * Keep-live upload request for the KEEPLIVE module. It builds each JSON item field by field and
 * parses the stored detail string into a nested object instead of sending it as text.
 */
package com.jm.performance.dao.inner

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.jm.performance.buried.ApmType

class KeepLiveRequest constructor(
    clientInfo: ApmClientInfo
) : BizListRequest<KeepLiveBiz>(ApmType.ModuleType.KEEPLIVE, clientInfo) {

    override fun getBizContent(): String {
        var bizContent = ""
        // An empty list gives an empty string, not "[]".
        if (bizList.isNotEmpty()) {
            val jsonArray = JSONArray()
            for (keepLiveBiz in bizList) {
                val jsonObject = JSONObject()
                try {
                    jsonObject["recordDate"] = keepLiveBiz.recordDate
                    jsonObject["deviceType"] = keepLiveBiz.deviceType
                    jsonObject["pingInterval"] = keepLiveBiz.pingInterval
                    jsonObject["totalBackgroundLevel"] = keepLiveBiz.totalBackgroundLevel
                    val detail = keepLiveBiz.detail
                    // A record whose detail is null is left out of the array entirely.
                    if (detail != null) {
                        jsonObject["detail"] = JSON.parseObject(detail)
                    } else {
                        continue
                    }
                    jsonArray.add(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            bizContent = jsonArray.toJSONString()
        }

        return bizContent
    }
}
