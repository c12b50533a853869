/*
 * Builds monitoring events for long-connection and business activity and sends them to a
 * registered ReportProvider. connectEvent and bizEvent each build a string map and a title, then
 * pass them to report, which checks the fallback switch and looks up the provider first.
 */
package jd.dd.monitor

import android.text.TextUtils
import com.jd.sdk.libbase.provider.ReportProvider
import com.jd.sdk.libbase.provider.ExtProviders
import java.util.HashMap
import jd.dd.utils.BaseGson
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.util.LogUtils

object KfBizMonitor {
    const val TAG = "KfBizMonitor"

    @JvmStatic
    fun connectEvent(eventName: String?, result: String?, serverIp: String?, connType: String?, elapsed: Long?, desc: Map<String, Any>?) {
        val map = HashMap<String, String>()
        map["sdk"] = "dd_sdk"
        map["result"] = result ?: ""
        map["connType"] = connType ?: ""
        // serverIp and elapsed are left out of the map when null, while result and connType become
        // empty strings.
        if (serverIp != null) {
            map["serverIp"] = serverIp
        }
        if (elapsed != null) {
            map["elapsed"] = "$elapsed" // 连接耗时
        }
        if (desc != null) {
            // desc is stored as a JSON string because every map value must be a String.
            val jsonDesc = BaseGson.instance().gson().toJson(desc)
            map["desc"] = jsonDesc // 建连过程描述
        }
        // 业务id：309
        KfBizMonitor.report("309", eventName, "【咚咚-长链接】", "core", map);
    }

    @JvmStatic
    fun bizEvent(params: KfBizMonitorParams?) {
        if (params == null) {
            return
        }
        // Events without a bizId are only logged at verbose level and never reported.
        if (TextUtils.isEmpty(params.bizId)) {
            LogUtils.v("${TAG} ${BaseGson.instance().gson().toJson(params)}")
            return
        }
        val map = KfBizMonitorUtils.toReportMap(params)
        // An empty pageName falls back to "ui"; a moduleName "chat" gives the title "【咚咚-chat】".
        val pageName = if (TextUtils.isEmpty(params.pageName)) "ui" else params.pageName
        report(params.bizId, params.eventName, "【咚咚-${params.moduleName}】", pageName, map)
    }

    @JvmStatic
    fun report(bizId: String?, eventName: String?, title: String?, pageName: String?, map: HashMap<String, String>?) {
        // Any exception during reporting is swallowed, so callers never see a failure.
        try {
            // 降级开关打开时不上报
            if(FallbackSwitch.withJM6200("DDBizMonitor")){
                return
            }
            // Reporting is skipped silently when no ReportProvider is registered, so
            // events are dropped rather than queued.
            val moniProvider = ExtProviders.instance.getProvider<ReportProvider>(ReportProvider::class.java) ?: return
            // A null map is sent as an empty HashMap.
            moniProvider.report(bizId, eventName, title, pageName, map ?: HashMap())
        } catch (_: Exception) {
        }
    }
}
