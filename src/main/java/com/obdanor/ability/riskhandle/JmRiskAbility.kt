/*
 * Connects the app to the risk-handling SDK. Callers register RiskHandleListener instances,
 * launchRiskHandle passes a server response to the SDK's handling screen on the UI thread, and
 * SdkResultListener parses the SDK result and sends it to every registered listener. The shared
 * handling flag lets only one handling flow run at a time; it is cleared on success, on failure,
 * or when the activity is already gone. init configures the SDK singleton with provider helpers
 * and dynamic config, while getHeaders and getCookie build request metadata from the SDK token,
 * the RiskHandler provider and the cached user code.
 */
package com.obdanor.ability.riskhandle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleConfigHelper
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleData
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleError
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleListener
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleManager
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleOption
import com.jm.performance.JmConfig
import com.jm.performance.PerformanceManager
import com.obdanor.login.db.PinUserCache
import logging.Logger2
import logging.Logger3
import performance.RiskHandler
import java.net.URLEncoder

/**
 * 接入风控：跳转风控处理、初始化风控 SDK、拼装风控需要的 cookie 与请求头
 */
object JmRiskAbility {

    /**
     * Volatile because the flag is set inside the lock but cleared without it, from the UI thread
     * and from SDK callbacks.
     */
    @Volatile
    var handling = false

    /**
     * Notification loops over a toList() snapshot, so a listener may remove itself during its
     * callback without breaking the loop.
     */
    private val listeners = mutableListOf<RiskHandleListener>()

    @JvmStatic
    fun addListener(listener: RiskHandleListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: RiskHandleListener) {
        listeners.remove(listener)
    }

    /**
     * 使用固定的 605 响应触发重新验证
     */
    @JvmStatic
    fun launchReauthenticate(activity: Activity) {
        // evContent is an escaped JSON string inside the outer JSON, so the SDK gets it as text,
        // not as a nested object.
        val response = """
            {
                "code": "605",
                "echo": "the request needs to authenticate again",
                "disposal": {
                    "evContent": "{\"evType\":\"2\",\"evUrl\":\"\",\"evApi\":\"wareBusiness\"}",
                    "rpId": "rp-192269369-10253-1676860036100"
                }
            }
            """.trimIndent()
        launchRiskHandle(activity, response)
    }

    @JvmStatic
    fun launchRiskHandle(activity: Activity, response: String) {
        // Check and set happen together under the lock, so two concurrent calls cannot both start.
        // A call made while one is in flight is dropped and no listener is notified.
        synchronized(this) {
            if (handling) {
                return
            }
            handling = true
        }
        val option = JDRiskHandleOption()
        option.response = response

        // The flag is already true before this runnable runs, so any launch in between is
        // rejected.
        activity.runOnUiThread {
            jumpToRiskHandle2(activity, option)
        }
    }

    private fun jumpToRiskHandle2(activity: Activity, option: JDRiskHandleOption) {
        // If the activity died before the posted runnable ran, the flag must be reset here. No SDK
        // callback will follow, and without the reset every later launch would be ignored.
        if (activity.isFinishing || activity.isDestroyed) {
            handling = false
            return
        }
        JDRiskHandleManager.getInstance()
            .jumpToRiskHandle(activity, option, SdkResultListener())
    }

    /** 风控处理结果回调 */
    class SdkResultListener : JDRiskHandleListener {

        override fun onHandleSuccess(jdRiskHandleData: JDRiskHandleData?) {
            handling = false
            try {
                // A missing or malformed result string ends in the catch and is reported as code
                // -1.
                val result = JSON.parseObject(jdRiskHandleData?.jsonStr)
                val riskCode = result.getIntValue("code")
                val token = result.getString("data")
                // code 为 0 且带有 data 时视为验证成功
                if (riskCode == 0 && !token.isNullOrEmpty()) {
                    listeners.toList().forEach { it.onHandleSuccess(token) }
                } else {
                    notifyHandleFailed(riskCode, null)
                }
            } catch (ex: Exception) {
                notifyHandleFailed(-1, null)
            }
        }

        /**
         * A null error object becomes code -1 and an empty message through notifyHandleFailed.
         */
        override fun onHandleFail(jdRiskHandleError: JDRiskHandleError?) {
            handling = false
            notifyHandleFailed(jdRiskHandleError?.code, jdRiskHandleError?.msg)
        }
    }

    /**
     * Null code maps to -1 and null msg to "", so listeners never receive nulls.
     */
    private fun notifyHandleFailed(code: Int?, msg: String? = null) {
        listeners.toList().forEach { it.onHandleFailed(code ?: -1, msg ?: "") }
    }

    /**
     * Converts the server shape {code, msg, data} into the SDK shape {code as string, disposal,
     * echo}, matching the literal in launchReauthenticate, and returns it with rpId. For example,
     * {"code":605,"msg":"m","data":{"rpId":"r"}} gives a JSON with code "605", disposal
     * {"rpId":"r"} and echo "m", paired with "r".
     */
    @JvmStatic
    fun parseResponse(response: String): Pair<String, String?> {
        val jsonObject = JSON.parseObject(response)
        val code = jsonObject.getIntValue("code")
        val disposal = jsonObject.getJSONObject("data")
        val msg = jsonObject.getString(("msg"))
        // If the response has no "data" object, disposal is null and this line throws, so callers
        // must catch.
        val rpId = disposal.getString("rpId")

        val target = JSONObject()
        target.put("code", code.toString())//此code转换为string
        target.put("disposal", disposal)
        target.put("echo", msg)

        return Pair(target.toString(), rpId)
    }

    @JvmStatic
    fun init(application: Application, debug: Boolean) {
        // If no RiskHandler provider exists, null info and login helpers are passed to the SDK.
        val provider = PerformanceManager.getProvider(RiskHandler::class.java)
        JDRiskHandleManager.getInstance()
            .init(application, provider?.getInfoHelper())
            .setLoginHelper(provider?.getLoginHelper())
            .setDebugHost(debug)
            .setDebugLog(debug)
            .setConfigHelper(object : JDRiskHandleConfigHelper() {
                // Returns "1" only when the dynamic config flag is true. If the key is absent, the
                // false default yields "0".
                override fun sdtoken(): String {
                    var sdTokenSwitch = "0"
                    // sdtoken开关使用动态配置处理，"0"-开关关闭；"1"-开关打开
                    if (JmConfig.getBoolean(
                            "JMThreeStep4Config",
                            "KEY_SDToken_260721",
                            false
                        )
                    ) {
                        sdTokenSwitch = "1"
                    }
                    Logger2.logDebug("sdToken", "sdTokenSwitch: $sdTokenSwitch")
                    return sdTokenSwitch
                }

                override fun sdtokentime(): String {
                    //将接口令牌刷新时间间隔设置为60s
                    return "60"
                }
            })
    }

    /* 登录完成后调用该方法，通知风控 SDK 登录成功 */
    @JvmStatic
    fun warmUp() {
        JDRiskHandleManager.getInstance().onLoginSuccess("")
    }

    /**
     * 需要追加到请求 headers 中的风控信息
     */
    @JvmStatic
    fun getHeaders(): MutableMap<String, String> {
        // A new map is built on each call, so callers may add their own entries. X-Rp-Client
        // reports the SDK version.
        return mutableMapOf(
            "X-Referer-Package" to "com.jd.jmworkstation",
            "X-Rp-Client" to JDRiskHandleManager.getInstance().riskHandleVersion
        )
    }

    /**
     * 拼接风控需要的 cookie
     */
    @JvmStatic
    fun getCookie(context: Context, wskey: String?): String {
        // Builds "wskey=..;unionwsws=..;x-rp-evtoken=..;" and adds each part only when its value
        // is non-empty. For example, a null wskey, riskInfo "a b" and token "t" give
        // "unionwsws=a+b;x-rp-evtoken=t;".
        val builder = StringBuilder("")
        // Any throwable is logged and whatever was appended so far is returned, so the cookie can
        // be partial or empty.
        try {
            if (!wskey.isNullOrEmpty()) {
                // The wskey cookie carries the value looked up from the user cache, not the wskey
                // argument itself.
                val pinInternal = PinUserCache.getInstance5().getUserCodeTail(wskey)
                if (!pinInternal.isNullOrEmpty()) {
                    builder.append("wskey=${pinInternal};")
                }
            }

            //organization cookie info
            val riskHandler: RiskHandler? = PerformanceManager.getProvider(RiskHandler::class.java)
            val riskInfo = riskHandler?.getRiskInfo(context)
            if (riskInfo.isNullOrEmpty().not()) {
                // URL-encoding keeps spaces, semicolons and similar characters in the risk info
                // from breaking the cookie's separators.
                val encode = URLEncoder.encode(riskInfo, "UTF-8")
                builder.append("unionwsws=${encode};")
            }

            val evToken = JDRiskHandleManager.getInstance().getRiskHandleToken()
            if (evToken.isNullOrEmpty().not()) {
                builder.append("x-rp-evtoken=${evToken};")
            }
        } catch (e: Throwable) {
            Logger3.logError {
                Log.getStackTraceString(e)
            }
        }
        return builder.toString()
    }

}
