/*
 * Turns monitoring events into reports passed to whichever ReportProvider is registered. bizEvent
 * takes a params object. When bizId is empty it only logs the params as JSON. Otherwise it
 * flattens them into a string map and fills in the page and module names. connectEvent builds its
 * map directly from its arguments. Both paths end in report.
 */
package com.jd.sdk.imcore.monitor

import android.text.TextUtils
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libbase.provider.ExtProviders
import com.jd.sdk.libbase.provider.ReportProvider
import com.jd.sdk.libbase.utils.GsonUtils

object XtBizMonitor {

    const val TAG = "XtBizMonitor"

    /**
     * 上报业务事件，bizId为空时只打印日志
     */
    @Throws(Exception::class)
    @JvmStatic
    fun bizEvent(params: XtBizMonitorParams) {

        // bizId不能为空
        if (TextUtils.isEmpty(params.bizId)) {
            LogUtils2.v(TAG, GsonUtils.getInstance().plainGson.toJson(params))
            return
        }

        val map = XtBizMonitorUtils.toReportMap(params)
        val pageName = if (TextUtils.isEmpty(params.pageName)) {
            "ui"
        } else {
            params.pageName
        }
        // Wraps the module in a bracketed prefix, so moduleName "公号" becomes "【咚咚-公号】". A null
        // moduleName appears as the text null.
        val moduleName = "【咚咚-${params.moduleName}】"
        report(params.bizId, params.eventName, moduleName, pageName, map)
    }


    @JvmStatic
    fun connectEvent(
            eventName: String?,
            result: String?,
            serverIp: String?,
            connType: String?,
            elapsed: Long?,
            desc: Map<String, Any?>?) {
        // Any exception while building the map or serializing desc is logged under TAG and not
        // rethrown. bizEvent, by contrast, declares Exception.
        try {
            val map = HashMap<String, String>()
            map["sdk"] = XtBizMonitorBook.SDK
            map["result"] = result ?: ""
            map["connType"] = connType ?: ""
            // A null elapsed is reported as "-1". Other missing fields become empty strings.
            map["elapsed"] = elapsed?.toString() ?: "-1"
            map["serverIp"] = serverIp ?: ""
            desc?.apply {
                // The whole desc map is stored as one JSON string under the key desc.
                val desc = GsonUtils.getInstance().toJson2(desc)
                map["desc"] = desc
            }
            // Connection events always use the fixed connection biz id, module and page from
            // XtBizMonitorBook.
            report(XtBizMonitorBook.BIZ_ID_CONNECTION, eventName, XtBizMonitorBook.MODULE_CONNECTION, XtBizMonitorBook.PAGE_CONNECTION, map)
        } catch (e: Exception) {
            LogUtils2.e(TAG, e.message)
        }
    }

    /**
     * 上报后台
     */
    @JvmStatic
    fun report(bizId: String?, eventName: String?, moduleName: String?, pageName: String?, extraData: HashMap<String, String>) {
        // Reporting is best effort: with no ReportProvider registered it returns silently, and
        // provider errors are ignored.
        try {
            // The provider is looked up on every call rather than cached here.
            val settings: ReportProvider? = ExtProviders.instance.getProvider<ReportProvider>(ReportProvider::class.java)
            settings ?: return
            settings.report(bizId, eventName, moduleName, pageName, extraData)
        } catch (ignored: Exception) {
        }
    }
}
