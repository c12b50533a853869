/*
 * Turns a monitoring parameter object into a flat string map for reporting. appendDesc grows the
 * free-form desc map one entry at a time and creates it on first use. toReportMap then copies each
 * non-null field under a fixed key, writes numbers as decimal strings and serializes the whole
 * desc map into one string value. isResultOk reads only the result flag.
 */
package com.jd.sdk.libmedia.monitor

import android.text.TextUtils
import com.jd.sdk.libbase.utils.GsonUtils

/**
 * 埋点工具
 */
object MsBizMonitorUtils {
    /**
     * 扩展描述内容
     */
    @JvmStatic
    fun appendDesc(params: MsBizMonitorParams?, key: String, value: Any) {
        // A null params object is ignored, so callers can pass it without checking.
        if (params == null) return
        if (params.desc == null) {
            params.desc = HashMap()
        }
        (params.desc as MutableMap<String, Any>)[key] = value
    }

    @JvmStatic
    fun isResultOk(params: MsBizMonitorParams): Boolean {
        // A null result counts as not ok, the same as false.
        return params.result == true
    }

    fun toReportMap(params: MsBizMonitorParams): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Both null and empty sdk fall back to "dd_sdk", so every report carries an sdk key.
        if (TextUtils.isEmpty(params.sdk)) {
            map["sdk"] = "dd_sdk"
        } else {
            map["sdk"] = params.sdk!!
        }
        if (params.biz != null) {
            map["biz"] = params.biz!!
        }
        if (params.subBiz != null) {
            map["subBiz"] = params.subBiz!!
        }
        if (params.opCode != null) {
            // Numeric fields are passed through toInt (elapsed through toLong) before being
            // written, so each map value is a plain decimal string.
            map["opCode"] = params.opCode!!.toInt().toString()
        }
        if (params.code != null) {
            map["code"] = params.code!!.toInt().toString()
        }
        if (params.subCode != null) {
            map["subCode"] = params.subCode!!.toInt().toString()
        }
        // True is reported as "1" and false as "0"; a null result leaves resultCode out of the
        // map.
        if (params.result != null) {
            map["resultCode"] = if (params.result!!) "1" else "0"
        }
        if (params.operation != null) {
            map["operation"] = params.operation!!
        }
        if (params.waiterPin != null) {
            map["waiterPin"] = params.waiterPin!!
        }
        if (params.customerPin != null) {
            map["customerPin"] = params.customerPin!!
        }
        if (params.gid != null) {
            map["gid"] = params.gid!!
        }
        if (params.msgId != null) {
            map["msgId"] = params.msgId!!
        }
        if (params.skuId != null) {
            map["skuId"] = params.skuId!!
        }
        if (params.orderId != null) {
            map["orderId"] = params.orderId!!
        }
        if (params.elapsed != null) {
            map["elapsed"] = params.elapsed!!
                .toLong()
                .toString()
        }
        // The whole desc map goes through GsonUtils and is stored as one string under "desc", not
        // as separate keys.
        if (params.desc != null) {
            val desc = GsonUtils.getInstance().toJson2(params.desc)
            map["desc"] = desc
        }
        return map
    }
}
