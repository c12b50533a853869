/*
 * Reads and shapes XtBizMonitorParams for reporting: checks results, adds entries to the desc map,
 * and flattens an instance into a string-to-string map.
 */
package com.jd.sdk.imcore.monitor

import android.text.TextUtils
import com.jd.sdk.libbase.utils.GsonUtils
import java.util.HashMap

/**
 * 监控工具类
 */
object XtBizMonitorUtils {

    /**
     * 结果是否正常
     */
    @JvmStatic
    fun isResultOk(result: String?): Boolean {
        // Null input gives false, since TextUtils.equals only matches null against null.
        return TextUtils.equals(result, "success")
    }

    @JvmStatic
    fun isResultOk(params: XtBizMonitorParams) : Boolean{
        // A null result counts as not OK, the same as false.
        return params.result == true
    }
    /**
     * 增加描述信息
     */
    @JvmStatic
    fun appendDesc(params: XtBizMonitorParams?, key: String, value: Any) {
        if (params == null) {
            return
        }
        // Creates the map lazily on first use. An existing key is overwritten, and when desc came
        // from the builder, the caller's own map is modified.
        if (params.desc == null) {
            params.desc = hashMapOf()
        }
        params.desc!![key] = value
    }


    /**
     * Null fields are left out, while empty strings pass through, except for sdk, which falls back
     * to ent_sdk. Example: sdk empty, code 5 and result false give {sdk=ent_sdk, code=5,
     * resultCode=0}.
     */
    fun toReportMap(params: XtBizMonitorParams): HashMap<String, String> {
        val map = hashMapOf<String, String>()

        if(params.sdk.isNullOrEmpty()){
            map["sdk"] = "ent_sdk"
        }else{
            map["sdk"] = params.sdk!!
        }

        params.biz?.let {
            map["biz"] = it
        }

        params.subBiz?.let {
            map["subBiz"] = it
        }

        params.opCode?.let {
            map["opCode"] = it.toString()
        }

        params.code?.let {
            map["code"] = it.toString()
        }

        params.subCode?.let {
            map["subCode"] = it.toString()
        }


        params.result?.let {
            map["resultCode"] = if(it) "1" else "0"
        }


        params.operation?.let {
            map["operation"] = it
        }

        params.waiterPin?.let {
            map["waiterPin"] = it
        }

        params.customerPin?.let {
            map["customerPin"] = it
        }

        params.gid?.let {
            map["gid"] = it
        }


        params.msgId?.let {
            map["msgId"] = it
        }

        params.skuId?.let {
            map["skuId"] = it
        }

        params.orderId?.let {
            map["orderId"] = it
        }

        params.elapsed?.let {
            map["elapsed"] = it.toString()
        }

        params.desc?.let {
            map["desc"] = GsonUtils.getInstance().toJson2(it)
        }

        return map
    }

}
