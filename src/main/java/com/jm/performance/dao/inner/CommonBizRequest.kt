package com.jm.performance.dao.inner

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.jm.performance.buried.ApmType

class CommonBizRequest constructor(
    moduleKey: ApmType.ModuleType,
    clientInfo: ApmClientInfo,

) : ApmModuleRequest(moduleKey, clientInfo) {

    var commonBizList: MutableList<CommonBiz> = mutableListOf()

    override fun getBizContent(): String {
        var bizContent = ""
        // Items whose bizContent is not a JSON object are skipped; the rest of the batch is kept.
        try {
            if (commonBizList.isNotEmpty()) {
                val jsonArray = JSONArray()
                for (biz in commonBizList) {
                    // A null or unparsable bizContent gives no object, and that item is skipped.
                    val jsonObject = try { JSON.parseObject(biz.bizContent) } catch (e: Exception) { null } ?: continue
                    // pin is added to each parsed object, replacing any pin key already there.
                    jsonObject["pin"] = biz.pin
                    jsonArray.add(jsonObject)
                }
                bizContent = jsonArray.toJSONString()
            }
        } catch (e: Exception) {
        }
        return bizContent
    }
}
