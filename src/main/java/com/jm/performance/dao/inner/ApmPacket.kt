/*
 * Base class for request packets. Subclasses supply the request id and parameters. parseResponse
 * reads a JSON reply with fastjson and sets success, respCode and respType. A code of "0" passes
 * the result text to parseResult. Any other code reads error_response.zh_desc instead.
 */
package com.jm.performance.dao.inner

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import logging.Logger2
import org.json.JSONException

abstract class ApmPacket {
    /**
     * Set true only when code is "0". It is set back to false only when parsing throws.
     */
    var success = false
    var r_zh_desc: String? = null
    open fun getApiVersion(): String {
        return "2.0"
    }

    @Throws(JSONException::class)
    abstract fun getReqParams(): MutableMap<String, String>
    abstract fun getRequestId(): Int
    /**
     * Receives the raw result string on success. The default does nothing with it.
     */
    open fun parseResult(result: String?) {}
    var respCode: String? = null

    var respType: String? = null

    fun parseResponse(respBody: String?, resp: ApmResponse) {
        try {
            Logger2.logDebug("ApmPacket--> parseResponse respBody = $respBody")
            if (!TextUtils.isEmpty(respBody)) {
                val retJson = JSON.parseObject(respBody)
                respCode = retJson.getString("code")
                if (!TextUtils.isEmpty(respCode)) {
                    if (respCode.equals("0", false)) {
                        success = true
                        respType = retJson.getString("type")
                        val result = retJson.getString("result")
                        parseResult(result)
                    } else {
                        // A reply with no error_response object throws here and is handled by the
                        // catch below.
                        val errorObj: JSONObject = retJson.getJSONObject("error_response")
                        val zhDesc = errorObj.getString("zh_desc")
                        if (!TextUtils.isEmpty(zhDesc)) {
                            r_zh_desc = zhDesc
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            success = false
        }
        // Runs after every attempt, even a failed one, so resp gets whatever r_zh_desc holds,
        // including null.
        resp.zhDesc = r_zh_desc
    }
}
