/*
 * Parses a JSON array string into a TemplateData. Each element's router params come from
 * JmXmlModelManager, and its templateID selects a cached template node under the "MaiTouTiao_QA"
 * list, from which a component is built. The first empty templateID or thrown error stops the loop
 * and marks the result failed.
 */
package com.obdanor.xmlcore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.valnonex.flexbox.litho.c_2
import com.jd.util.log.KLog
import com.obdanor.app.JmAppProxy
import com.obdanor.xmlcore.entity.TemplateData

/**
 * description : 解析模板数据列表，为每一项生成模板组件
 */
suspend fun getTemplatePagelist(dataString: String): TemplateData {
    KLog.w("zg===xml", "开始在新线程中 解析数据")
    val templateData = TemplateData()
    // A null parse result returns the fresh TemplateData unchanged.
    val jsonArray = JSON.parseArray(dataString) ?: return templateData
    for (i in 0 until jsonArray.size) {
        val jsonObjectAll = jsonArray[i] as JSONObject
        val hashMap = JmXmlModelManager.parseRouterParamsBridge(jsonObjectAll)
        val templateID = hashMap["templateID"] as String
        if (templateID.isEmpty()) {
            templateData.success = false
            KLog.w("zg===xml", "获取模板对象异常：templateID 为空")
            // Breaking keeps the components already added but leaves success false.
            break
        }
        try {
            KLog.w("zg===xml", "从全局map中获取模板对象")
            val node = JmXmlModelManager.getTemplateNode(templateID, "MaiTouTiao_QA")
            KLog.w("zg===xml", "模板对象成功")

            // A missing node skips the element without changing success.
            if (node != null) {
                val component = c_2.w0.a(JmAppProxy.getInstance().getApplication()).O(node).N(hashMap)
                    .u()

                templateData.success = true
                templateData.datas.add(component)
            }

        } catch (e: Throwable) {
            templateData.success = false
            KLog.w("zg===xml", "获取模板对象异常：" + e.toString())
            break
        }
    }

    return templateData
}
