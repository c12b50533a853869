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
        // If any item's bizContent is not a JSON object, the whole batch becomes "".
        try {
            if (commonBizList.isNotEmpty()) {
                val jsonArray = JSONArray()
                for (biz in commonBizList) {
                    // A null bizContent gives a null object, and the assignment below then throws.
                    val jsonObject = JSON.parseObject(biz.bizContent)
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
