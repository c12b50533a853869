/*
 * Reads feature switches and settings from one JSON document cached under CONFIG_KEY in the
 * CookieReporter store, and refreshes that document from a remote config service. queryDUCCConfig
 * starts queryDUCCConfigCon on an IO coroutine, and a successful response is written back to the
 * store, its use_glide value is copied to preferences and its data is passed to initMemoryConfig.
 * Every getter re-reads and re-parses the cached string on each call, so values change as soon as
 * a new fetch is stored. Each getter turns an empty store, a missing key or a parse error into its
 * own fixed default instead of throwing.
 */
package com.obdanor.util

import android.content.Context

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.defaultHandler
import com.jm.performance.PerformanceManager
import com.jm.performance.env.EnvHelper
import com.meltatix.helper.CookieReporter
import com.meltatix.helper.PerfEventReporter
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.HttpMethod
import com.meltatix.net.tcp.JMTcpOptimizeHelper
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.PreferenceUtils
import com.meltatix.utils.toStringList
import logging.Logger3

import java.lang.reflect.Type

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

object DuccUtil {
    /**
     * Key shared by every reader below and by the single writer in queryDUCCConfigCon; changing it
     * on one side only makes all getters fall back to their defaults.
     */
    private const val CONFIG_KEY = "jm_ducc_config"

    /**
     * Looks up memberName as a nested object and reads filedName from it. A missing member returns
     * defaultValue directly. A member that lacks filedName, is not an object, or holds a value
     * getBoolean cannot read throws, and the catch returns defaultValue as well. Example: with
     * {"a":{"b":true}}, ("a","b") gives true and ("a","c") gives the default.
     */
    @JvmStatic
    fun getBooleanConfig(memberName: String, filedName: String, defaultValue: Boolean = false): Boolean {
        try {
            val jdguardBlackJson = CookieReporter.getInstance().getString(CONFIG_KEY)
            if (jdguardBlackJson.isNullOrEmpty()) {
                return defaultValue
            } else {
                val jsonObject = JSONObject(jdguardBlackJson)
                return if (jsonObject.has(memberName)) {
                    val memberObject = jsonObject.getJSONObject(memberName)
                    memberObject.getBoolean(filedName)
                } else {
                    defaultValue
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    /**
     * Returns the top-level array under memberName, parsed fresh on each call, so changes a caller
     * makes to it do not reach later reads. A key whose value is not an array throws and ends in
     * defaultValue.
     */
    @JvmStatic
    fun getJsonArrayConfig(memberName: String, defaultValue: JSONArray = JSONArray()): JSONArray {
        try {
            val jdguardBlackJson = CookieReporter.getInstance().getString(CONFIG_KEY)
            if (jdguardBlackJson.isNullOrEmpty()) {
                return defaultValue
            } else {
                val jsonObject = JSONObject(jdguardBlackJson)
                return if (jsonObject.has(memberName)) {
                    val memberObject = jsonObject.getJSONArray(memberName)
                    return memberObject
                } else {
                    defaultValue
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    /**
     * 人脸是否禁用VMP化，true按原来路径，false走VMP
     */
    @JvmStatic
    fun isVmpFaceDisabled(): Boolean {
        return try {
            var ret = false
            val jdguardBlackJson = CookieReporter.getInstance().getString(CONFIG_KEY) ?: ""
            // isNotBlank sends a whitespace-only string to the default without parsing, and the
            // elvis above routes a null from the store the same way.
            if (jdguardBlackJson.isNotBlank()) {
                // A missing jdguardBlack object or isVmpFaceDisable flag throws into the catch, so
                // the result is false unless the flag is present and true.
                ret = JSONObject(jdguardBlackJson).getJSONObject("jdguardBlack").getBoolean("isVmpFaceDisable")
            }
            ret
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 基金贷款ducc开关
     */
    @JvmStatic
    fun isFundLoanSwitchOn(): Boolean {
        try {
            val duccJson = CookieReporter.getInstance().getString(CONFIG_KEY)
            // Unlike most boolean readers here, this one defaults to true: an empty store, a
            // missing JMFundLoanConfig object or a missing flag all leave the switch on.
            if (duccJson.isNullOrEmpty()) {
                return true
            } else {
                val jsonObject = JSONObject(duccJson)
                val memberObject = jsonObject.getJSONObject("JMFundLoanConfig")
                return memberObject.getBoolean("jm_fund_loan_switch")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * true:不执行vmp化  false执行vmp化
     */
    @JvmStatic
    fun getJDGVmpSwitchDisable(): Boolean {
        return try {
            // Starts at true so a blank store keeps vmp processing disabled; the catch also
            // returns true, so only an explicit false in jdguardBlack.isVmpJSGDisable turns it on.
            var ret = true
            val jdguardBlackJson = CookieReporter.getInstance().getString(CONFIG_KEY) ?: ""
            if (jdguardBlackJson.isNotBlank()) {
                ret = JSONObject(jdguardBlackJson).getJSONObject("jdguardBlack").getBoolean("isVmpJSGDisable")
            }
            ret
        } catch (e: Exception) {
            Logger3.logDebug {
                "getJDGVmpSwitchDisable get exception msg: ${e.message}"
            }
            true
        }
    }

    @JvmStatic
    fun initMemoryConfig(jsonObject: JsonObject?) {
        try {
            if (jsonObject != null && jsonObject.has("limitMemoryRestart")) {
                val limitMemoryRestart: JsonObject = jsonObject.getAsJsonObject("limitMemoryRestart")
                // Absent fields fall back to a restart interval of 1800000 ms (30 minutes), a
                // threshold of 0.6 and a max run time of 43200000 ms (12 hours); an absent
                // limitMemoryRestart leaves JMTcpOptimizeHelper untouched.
                val deviceWhiteList: String = limitMemoryRestart.get("deviceWhiteList")?.asString ?: ""
                // A field that is present but JSON null or not numeric makes the as* accessor
                // throw, which skips all four setters and goes to the report in the catch.
                val offsetTime: Long = limitMemoryRestart.get("offsetTime")?.asLong ?: 1800000
                val memoryThreshold: Double = limitMemoryRestart.get("memoryThreshold")?.asDouble ?: 0.6
                val forceRestartAppOffsetTime: Long = limitMemoryRestart.get("forceRestartAppOffsetTime")?.asLong ?: 43200000
                Logger3.logDebug { "deviceWhiteList:$deviceWhiteList  offsetTime:$offsetTime memoryThreshold:$memoryThreshold" }
                // The range check means offsetTime > 0; it and a positive threshold gate all four
                // setters together, while forceRestartAppOffsetTime is passed on without a check.
                // Example: offsetTime 0 or memoryThreshold -1 leaves the helper's earlier settings
                // in place.
                if (offsetTime in 1..Long.MAX_VALUE && memoryThreshold > 0) {
                    JMTcpOptimizeHelper.setWhiteList(deviceWhiteList)
                    JMTcpOptimizeHelper.setRestartIntervalMs(offsetTime)
                    JMTcpOptimizeHelper.setMemoryThreshold(memoryThreshold)
                    //强制重启时间
                    JMTcpOptimizeHelper.setMaxRunTimeMs(forceRestartAppOffsetTime)
                }
            }
        } catch (e: Exception) {
            // Failures become a performance event carrying the exception text instead of being
            // rethrown, so a bad config does not break the caller.
            PerformanceManager.reportEvent("350", "initMemoryConfig", "【应用优化】", "", hashMapOf("code" to "-1", "msg" to "$e"))
        }
    }

    val guidanceShowTime: Long
        get() {
            return try {
                var ret = 7000L
                val jdguardBlackJson = CookieReporter.getInstance().getString(CONFIG_KEY) ?: ""
                if (jdguardBlackJson.isNotBlank()) {
                    val time = JSONObject(jdguardBlackJson).getJSONObject("aigcConfig").getLong("guidanceShowTime")
                    // A missing aigcConfig object or key throws and yields 7000; a stored 0 also
                    // maps to 7000, while any other value, negative included, is returned as is.
                    ret = if (time != 0L) time else ret
                }
                ret
            } catch (e: Exception) {
                7000L
            }
        }

    val h5BlankMonitorUrl: String
        get() {
            return try {
                var ret = ""
                val configJson = CookieReporter.getInstance().getString(CONFIG_KEY) ?: ""
                if (configJson.isNotBlank()) {
                    // Reads a top-level string; a missing key throws and the catch returns an
                    // empty string, the same result as a blank store.
                    ret = JSONObject(configJson).getString("h5_blank_monitor_url") ?: ret
                }
                ret
            } catch (e: Exception) {
                Logger3.logDebug {
                    "getJDGVmpSwitchDisable get exception msg: ${e.message}"
                }
                ""
            }
        }

    val jDGguardBlacklist: String
        get() {
            return try {
                var ret = ""
                val jdguardBlackJson = CookieReporter.getInstance().getString(CONFIG_KEY) ?: ""
                if (jdguardBlackJson.isNotBlank()) {
                    ret = JSONObject(jdguardBlackJson).getString("guardBlacklist") ?: ret
                }
                ret
            } catch (e: Exception) {
                Logger3.logDebug {
                    "getJDGVmpSwitchDisable get exception msg: ${e.message}"
                }
                ""
            }
        }

    /**
     * false:Guard不执行
     * true：执行
     */
    val jDGguardEnable: Boolean
        get() {
            return try {
                var ret = true
                val jdguardBlackJson = CookieReporter.getInstance().getString(CONFIG_KEY) ?: ""
                if (jdguardBlackJson.isNotBlank()) {
                    // Once the key is read, only the exact string "1" enables the guard and any
                    // other text disables it; a missing jdguardBlack object or key goes through
                    // the catch and leaves it enabled.
                    ret = ("1" == JSONObject(jdguardBlackJson).getJSONObject("jdguardBlack").getString("guardEnable"))
                }
                ret
            } catch (e: Exception) {
                Logger3.logDebug {
                    "getJDGVmpSwitchDisable get exception msg: ${e.message}"
                }
                true
            }
        }

    val jDGuardConfigEvaUpload: String
        get() {
            return try {
                var ret = ""
                val jdguardBlackJson = CookieReporter.getInstance().getString(CONFIG_KEY) ?: ""
                if (jdguardBlackJson.isNotBlank()) {
                    // A missing key throws here and the catch returns an empty string, the same as
                    // a blank store.
                    ret = JSONObject(jdguardBlackJson).getString("JDGuardConfigEvaUpload")
                }
                ret
            } catch (e: Exception) {
                Logger3.logDebug {
                    "getJDGVmpSwitchDisable get exception msg: ${e.message}"
                }
                ""
            }
        }

    val jDGuardConfigJDGConfigs: String
        get() {
            return try {
                var ret = ""
                val jdguardBlackJson = CookieReporter.getInstance().getString(CONFIG_KEY) ?: ""
                if (jdguardBlackJson.isNotBlank()) {
                    ret = JSONObject(jdguardBlackJson).getString("JDGuardConfigJDGConfigs")
                }
                ret
            } catch (e: Exception) {
                Logger3.logDebug {
                    "getJDGVmpSwitchDisable get exception msg: ${e.message}"
                }
                ""
            }
        }

    val nologinFeedback: String
        get() {
            return try {
                val duccJson = CookieReporter.getInstance().getString(CONFIG_KEY)
                if (duccJson.isNullOrEmpty()) {
                    ""
                } else {
                    val jsonObject = JSONObject(duccJson)
                    // The raw value of nologin_feedback is returned straight from the getter; a
                    // missing key falls to the empty string in the catch.
                    val memberObject = jsonObject.getString("nologin_feedback")
                    return memberObject
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

    val personalOpenShopApp: String
        get() {
            return try {
                val duccJson = CookieReporter.getInstance().getString(CONFIG_KEY)
                if (duccJson.isNullOrEmpty()) {
                    ""
                } else {
                    val jsonObject = JSONObject(duccJson)
                    // Re-serializes the nested personal_open_shop_app object, so callers get JSON
                    // text rather than an object; a missing key or a non-object value yields an
                    // empty string.
                    val jsonStr = jsonObject.getJSONObject("personal_open_shop_app").toString(0)
                    return jsonStr
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

    val preLoginUrls: List<String>?
        get() {
            return try {
                val preLoginUrls = CookieReporter.getInstance().getString(CONFIG_KEY) ?: ""
                if (preLoginUrls.isNotBlank()) {
                    // Null, not an empty list, marks an unusable config: a blank store, a missing
                    // pre_login_urls key or a non-array value all return null, so callers must
                    // tell null apart from an empty array.
                    JSONObject(preLoginUrls).getJSONArray("pre_login_urls").toStringList()
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Epoch milliseconds of the last successful fetch. Starting at 1000 puts the first difference
     * far above the 1-second gap, so the first call always fetches; it changes only on success, so
     * a failed fetch can be retried at once.
     */
    private var lastFetchTime = 1000L

    /**
     * @param ctx android.content.Context
     */
    fun queryDUCCConfig(ctx: Context) {
        //非阻塞
        GlobalScope.launch(Dispatchers.IO + defaultHandler) {
            // Runs in GlobalScope on the IO dispatcher with defaultHandler in the context, so
            // queryDUCCConfig returns at once and the fetch is not tied to any caller's lifecycle.
            queryDUCCConfigCon(ctx)
        }
    }

    suspend fun queryDUCCConfigCon(context: Context) {
        // 距上次成功拉取不足1秒时不重复请求
        val timeDur = System.currentTimeMillis() - lastFetchTime
        // Example: a successful fetch at t=50000 followed by a call at t=50400 gives timeDur 400,
        // and the call returns without a request.
        if (timeDur < 1_000) {
            return
        }
        val appname = "jm_app_client"

        // ApiManager.execute reads these overrides to send a GET to the
        // dsm.base.service.ducc.query api, with no login, query encryption on and an empty body.
        val duccRequest = object : ApiRequest<JsonObject>() {
            override fun getExpandParams(): Map<String, String> {
                val business = "zero_cost_shop_config"
                EnvHelper.getPrepareState(context)
                val longPolling = 60000

                Logger3.logError { "queryDUCCConfig BuildConfig：false" }

                val map = HashMap<String, String>()
                //跟业务域以及环境有关
                map["appendix"] = "/namespace/$appname/config/v1.0.0/profiles/$business?longPolling=$longPolling"
                return map
            }

            override fun getHttpMethod(): HttpMethod {
                return HttpMethod.GET
            }

            override fun getType(): Type {
                // TypeToken keeps the generic ApiResponse<JsonObject> type at runtime, so the
                // response is parsed into result.data as a Gson JsonObject.
                return object : TypeToken<ApiResponse<JsonObject>>() {}.type
            }

            override fun getApi(): String {
                return "dsm.base.service.ducc.query"
            }

            override fun getAppId(): String? {
                return "YOUR_APP_ID"
            }

            override fun getBody(): String {
                return ""
            }

            override fun getHost(): String? {
                return "https://config.example/"
            }

            override fun needLogin(): Boolean {
                return false
            }

            override fun queryEncrypt(): Boolean {
                return true
            }
        }

        // Diagnostic check only: it calls getExpandParams a second time and reports an event when
        // appendix is empty or blank. Any exception is swallowed, so the request below still runs.
        try {
            val map = duccRequest.getExpandParams()
            if (map.isNullOrEmpty() || FormatUtils.isNullOrBlank(map["appendix"])) {
                PerfEventReporter.reportEventWithExtra(
                    "348",
                    "ducc_appendix_empty",
                    hashMapOf("desc" to "appendix =  ${map?.get("appendix")} ")
                )
            }
        } catch (e: Exception) {

        }
        val result = ApiManager.execute<JsonObject>(duccRequest)
        if (result.success()) {
            // The timestamp and the cached string are written before the side steps, so the
            // getters see the new document even if the use_glide step fails.
            lastFetchTime = System.currentTimeMillis()
            val json = result.data.toString()
            CookieReporter.getInstance().putString(CONFIG_KEY, json)
            //保存Glide config
            try {
                val jObj = JSONObject(json)

                val glideKey = "useGlide"
                // getString throws when use_glide is absent; the empty catch then skips only this
                // preference write.
                PreferenceUtils.putString(context, glideKey, jObj.getString("use_glide"))

            } catch (e: Exception) {
                //异常不处理
            }
            // Sits outside the try, so memory settings are applied even when use_glide is missing;
            // it reads the Gson object directly rather than the stored string.
            initMemoryConfig(result.data)//进行定时memory
        }
    }
}
