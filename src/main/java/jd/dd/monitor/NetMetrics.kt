/*
 * Builds a flat string map that describes one long-connection event and passes it to
 * KfBizMonitor.report under a fixed code and group. report first writes the fixed fields, then the
 * optional ones only when given, then the access type from resolveAccessType, and last the
 * caller's extras, so this order decides which value wins on a repeated key. Nothing is built when
 * the fallback switch is on, and no error ever leaves report.
 */
package jd.dd.monitor

import android.content.Context
import jd.dd.network.NetUtils
import jd.dd.utils.BaseGson
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.AppConfig
import jd.dd.waiter.util.LogUtils

/**
 * 长链接监控上报工具。
 *
 * 降级开关打开时不上报。
 */
object NetMetrics {

    private const val TAG = "NetMetrics"

    /** 默认网络版本号。 */
    const val NET_VER = "v1"

    /**
     * 上报一条长链接相关事件。
     *
     * @param event 事件常量
     * @param result 事件结果
     * @param elapsed 本次事件耗时，无耗时时传 null
     * @param netVer 网络版本号
     * @param connType 连接方式，默认 tcp
     * @param serverIp 当前连接 IP，可为 null
     * @param extParams 扩展参数，非空值逐项放入上报字段
     * @param desc 描述信息，转为 json 串放入 desc 字段
     */
    @JvmStatic
    @JvmOverloads
    fun report(
        event: String,
        result: String,
        elapsed: Long? = null,
        netVer: String = NET_VER,
        connType: String = "tcp",
        serverIp: String? = null,
        extParams: Map<String, Any?>? = null,
        desc: Map<String, Any?>? = null
    ) {
        try {
            // The switch is checked before the map is built, so when it is on, no work is done at
            // all.
            if (FallbackConfig.downgradeNetMetricsInstrumentation()) {
                return
            }
            val params = HashMap<String, String>()
            params["sdk"] = "dd_sdk"
            params["result"] = result
            params["connType"] = connType
            serverIp?.let { params["serverIp"] = it }
            elapsed?.let {
                params["elapsed"] = it.toString()
            }
            // 如果传递map，则统一在desc字段，取值为json串
            desc?.let {
                // The whole desc map becomes one JSON string under the single key desc, not
                // separate fields.
                val v: String =
                    BaseGson.instance().gson().toJson(desc)
                params["desc"] = v
            }
            params["netVer"] = netVer
            params["transparentRelogin"] = "0"
            // 接入类型
            params["accessType"] = resolveAccessType()
            // 将扩展参数放入上报字段（非空值取 .toString()）
            extParams?.let {
                // Extras are written last, so an extra key can replace any field set above; for
                // example, extParams of result=1 and x=null turns result into "1" and adds no x.
                for ((k, v) in it) {
                    v?.let { vv ->
                        params[k] = vv.toString()
                    }
                }
            }

            KfBizMonitor.report(
                "309",
                event,
                "【咚咚-长链接】",
                "core",
                params
            )
        } catch (t: Throwable) {
            // Any throwable ends here, including one from the fallback check or the JSON
            // conversion, so the event is dropped and only logged.
            LogUtils.e(TAG, "report $event error: ${t.message}")
        }
    }

    /**
     * 解析当前接入类型，取不到时为 unknown。
     */
    private fun resolveAccessType(): String {
        return try {
            // Yields unknown when there is no app context, when no network class is found, or when
            // either lookup throws.
            val context: Context = AppConfig.getInst().mAppContext ?: return "unknown"
            NetUtils.getNetworkClass(context) ?: "unknown"
        } catch (t: Throwable) {
            "unknown"
        }
    }
}
