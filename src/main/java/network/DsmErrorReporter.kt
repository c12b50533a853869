package network

import android.net.ParseException
import android.os.NetworkOnMainThreadException
import com.google.gson.JsonParseException
import com.jm.performance.JMCodeQuality
import com.jm.performance.PerformanceManager
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.exception.DsmNotLoginException
import org.json.JSONException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class DsmErrorReporter {
    /**
     * Error codes -101 to -104, -1001 and -100 are local codes for client-side failures.
     * HTTP-style codes come from the server side.
     */
    companion object DsmErrorHelper {
        const val reportCode = "386"
        const val errorKeyPrefix = "miniDsm_"
        const val miniTag = "mini"

        /**
         * 将异常类型映射为 code 与 msg
         * @return Pair(code, msg)
         */
        fun mapThrowable(t: Throwable): Pair<Int, String> {
            // Subclasses are matched in order, so the first matching branch wins. Any unlisted
            // throwable maps to -100.
            val code: Int
            val msg: String
            when (t) {
                is UnknownHostException -> {
                    code = -102
                    msg = "网络不可用"
                }

                is SocketTimeoutException -> {
                    code = -101
                    msg = "请求网络超时"
                }

                is JsonParseException, is ParseException, is JSONException -> {
                    code = -103
                    msg = "数据解析错误"
                }

                is NetworkOnMainThreadException -> {
                    code = -104
                    msg = "网络请求在主线程"
                }

                is DsmNotLoginException -> {
                    code = -1001
                    msg = "未登录"
                }

                else -> {
                    code = -100
                    msg = "未知错误"
                }
            }
            return Pair(code, msg)
        }

        /**
         * @param bizSource 当异常是业务网关返回的，bizSource传值"mini",为空默认是dsm异常
         */
        fun report(
            api: String,
            errorCode: Int?,
            msg: String?,
            traceId: String? = "",
            respData: String? = "",
            bizSource: String? = null
        ) {
            val params = HashMap<String, String>()
            params["api"] = api
            // toString on a null value yields the text "null", not an empty string.
            params["msg"] = msg.toString()
            params["traceId"] = traceId.toString()
            params["code"] = errorCode.toString()
            // A null respData becomes an empty string, unlike msg and traceId.
            params["respData"] = respData ?: ""
            // The business-gateway path reports under report code 386 with a "miniDsm_" key
            // prefix, then always returns. A null code or -102 reports nothing.
            if (!bizSource.isNullOrEmpty()) {
                params["bizSource"] = bizSource
                //当异常是业务网关产出，按业务网关规则定义接口后缀
                if (errorCode != null && errorCode != -102) {
                    // For example, errorCode 404 gives the key
                    // "miniDsm_dsm_40x_interfaceImplError".
                    val key = errorKeyPrefix + getErrorKey(errorCode)
                    JMCodeQuality.logInfoLimited(
                        ApplicationHolder.currentApplication(),
                        reportCode,
                        key,
                        params
                    )
                }
                return
            }
            // The key is computed before the null check. A null code would only reach the else
            // branch.
            val key = getErrorKey(errorCode)
            if (errorCode == null) return
            // Order matters: 443, 1001 and 1006 must come before their enclosing ranges, or the
            // range branch would catch them.
            when (errorCode) {
                -102 -> {
                    //网络不可用
                }

                -101 -> {
                    JMCodeQuality.logInfoLimited(
                        ApplicationHolder.currentApplication(),
                        "375",
                        key,
                        params
                    )
                }

                //请求数据parse错误
                -103 -> {
                    JMCodeQuality.logInfoLimited(
                        ApplicationHolder.currentApplication(),
                        "375",
                        key,
                        params
                    )
                }

                in 200..299 -> {
                    //http 请求状态码 20x 业务服务异常
                    PerformanceManager.reportEvent("375", key, "", "", params)
                }

                in 300..399 -> {
                    //http 请求状态码 30x 前端关键错误
                    PerformanceManager.reportEvent("375", key, "", "", params)
                }

                // Must stay above the 400..499 branch so that 443 is not caught by the range.
                443 -> {
                    //时间戳不一致，专用
                    PerformanceManager.reportEvent("375", key, "", "", params)
                }

                in 400..499 -> {
                    //http 请求状态码 40x 接口实现错误
                    PerformanceManager.reportEvent("375", key, "", "", params)
                }

                in 500..599 -> {
                    //http 请求状态码 50x 服务器挂了
                    PerformanceManager.reportEvent("375", key, "", "", params)
                }

                in 600..699 -> {
                    //http 请求状态码 60x 安全或网关返回异常
                    PerformanceManager.reportEvent("375", key, "", "", params)
                }

                in 900..999 -> {
                    //http 请求状态码 90x 找网关团队解决
                    PerformanceManager.reportEvent("375", key, "", "", params)
                }

                // Must come before 1000..1099. Code 1001 is sent through the rate-limited logger
                // instead of reportEvent.
                1001 -> {
                    //未登录
                    JMCodeQuality.logInfoLimited(
                        ApplicationHolder.currentApplication(),
                        "375",
                        key,
                        params
                    )
                }

                // Reported the same way as the 1000..1099 range, but kept separate to match its
                // own key.
                1006 -> {
                    PerformanceManager.reportEvent("375", key, "", "", params)
                }

                in 1000..1099 -> {
                    //http 请求状态码 100x 状态不正确，登录态无效，或其他前端校验导致的校验失败等
                    PerformanceManager.reportEvent("375", key, "", "", params)
                }

                else -> {
                    //其它未知异常
                    PerformanceManager.reportEvent("348", key, "", "", params)
                }
            }
        }

        /**
         * Must keep the same branch order as report so that each code resolves to the same
         * category. A null code falls to the else branch.
         */
        private fun getErrorKey(errorCode: Int?): String {
            val key = when (errorCode) {
                -102 -> {
                    //网络不可用
                    "dsm_net_unavailable"
                }

                -101 -> {
                    "dsm_requestTimeOut"
                }

                //请求数据parse错误
                -103 -> {
                    "dsm_parse_error"
                }

                in 200..299 -> {
                    //http 请求状态码 20x 业务服务异常
                    "dsm_20x_businessServerError"
                }

                in 300..399 -> {
                    //http 请求状态码 30x 前端关键错误
                    "dsm_30x_criticalErrorsInFrontEnd"
                }

                // Must stay above 400..499, or 443 would get the generic 40x key.
                443 -> {
                    //时间戳不一致，专用
                    "dsm_443_inconsistentTimestamps"
                }

                in 400..499 -> {
                    //http 请求状态码 40x 接口实现错误
                    "dsm_40x_interfaceImplError"
                }

                in 500..599 -> {
                    //http 请求状态码 50x 服务器挂了
                    "dsm_50x_serverCrashed"
                }

                in 600..699 -> {
                    //http 请求状态码 60x 安全或网关返回异常
                    "dsm_60x_securityOrGatewayException"
                }

                in 900..999 -> {
                    //http 请求状态码 90x 找网关团队解决
                    "dsm_90x_contactTheGatewayTeamForResolution"
                }

                // The positive 1001 is a server code, distinct from the local -1001 produced by
                // mapThrowable.
                1001 -> {
                    //未登录
                    "dsm_1001_needRelogin"
                }

                1006 -> {
                    "dsm_1006_accountLacksPermission"
                }

                in 1000..1099 -> {
                    //http 请求状态码 100x 状态不正确，登录态无效，或其他前端校验导致的校验失败等
                    "dsm_100x_incorrectStatusOrAuthenticationError"
                }

                else -> {
                    //其它未知异常请求
                    "dsm_request_exception"
                }
            }
            return key
        }
    }
}
