/*
 * Answers Flutter requests for risk-control data. It gathers tokens, request headers and a cookie
 * from JDRiskHandleManager, JmRiskAbility, LogoManager and DeviceSecurityHelper and returns them
 * as maps, while onTriggerRisk and setResponseHeaders pass data the other way.
 * BaseInfoHelper.sockPuppetDegrade controls both header and cookie building, and when it is true
 * the device-specific extras are left out. Each listed branch replies exactly once, and the
 * handler keeps no state between calls.
 */
package com.jm.flutter.handlers

import com.jd.sec.LogoManager
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleManager
import com.jm.flutter.JmFlutterActivity
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.ability.riskhandle.JmRiskAbility
import com.meltatix.application.ApplicationHolder
import com.meltatix.utils.DeviceSecurityHelper
import io.flutter.plugin.common.MethodChannel
import java.net.URLEncoder
import java.util.Locale
import logging.Logger2

internal class RiskControlHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {
    override val channelName: String
        get() = "jm_native_risk_handler"

    override fun handleMethodCall(
        methodName: String,
        map: Map<String, Any?>?,
        result: MethodChannel.Result
    ) {
        when (methodName) {
            "getSdToken" -> {
                val jdRiskHandleManager = JDRiskHandleManager.getInstance()
                val sdToken = jdRiskHandleManager.sdToken
                Logger2.logDebug("sdToken", "sdToken: $sdToken")
                val body: MutableMap<String, String?> =
                    mutableMapOf()
                body["sdToken"] = sdToken
                result.success(body)
            }

            "getRegularHeader" -> {
                // 常规通用header
                val map: MutableMap<String, String> = JmRiskAbility.getHeaders()
                map["dsm-track"] = BaseInfoHelper.buildQueryString()
                if (!BaseInfoHelper.sockPuppetDegrade) {
                    // eid first holds the logo for dsm-eid and is then reused for the risk handle
                    // token, which is added only when it is non-empty. dsm-language is always
                    // "zh_CN" from Locale.CHINA, not the device locale.
                    val mLogoManager = LogoManager.getInstance(ApplicationHolder.currentApplication())
                    // 获取logo
                    var eid = mLogoManager.logo
                    map["dsm-eid"] = eid
                    // 语言
                    map["dsm-language"] = Locale.CHINA.toString()
                    // 获取EVtoken
                    val jdRiskHandleManager = JDRiskHandleManager.getInstance()
                    eid = jdRiskHandleManager.riskHandleToken
                    if (!eid.isNullOrEmpty()) {
                        map["x-rp-evtoken"] = eid
                    }
                }
                result.success(map)
            }

            "onTriggerRisk" -> {
                // A missing response becomes an empty string instead of skipping launchRiskHandle,
                // and the reply carries null.
                val response = map?.get("response") as String?
                JmRiskAbility.launchRiskHandle(host, response ?: "")
                result.success(null)
            }

            "getCookie" -> {
                val cookieBuilder: String = buildCookie()
                val body: MutableMap<String, String?> =
                    mutableMapOf()
                body["cookie"] = cookieBuilder
                result.success(body)
            }

            "setResponseHeaders" -> {
                // as? yields null for a value that is not a map, and an empty map is not
                // forwarded; either way the reply reports result true.
                val headers =
                    map?.get("headers") as? Map<String, String>
                Logger2.logDebug("sdToken", "headers: $headers")
                headers?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    JDRiskHandleManager.getInstance().setResponseHeaders(it)
                }
                val body: MutableMap<String, Boolean> =
                    mutableMapOf()
                body["result"] = true
                result.success(body)
            }
        }
    }
    /**
     * When sockPuppetDegrade is set, the JmRiskAbility cookie is returned unchanged. Otherwise the
     * device-info JSON is URL-encoded, so any ';' or '=' inside it becomes %3B or %3D and cannot
     * split the cookie. The result is then stored as unionwsws, or appended as
     * ";unionwsws=<encoded>;" when the cookie has no such field.
     */
    private fun buildCookie(): String {
        if (BaseInfoHelper.sockPuppetDegrade) {
             return  JmRiskAbility.getCookie(host, host.getPin())
        }
        val cookieBuilder = JmRiskAbility.getCookie(host, host.getPin())
        val info = DeviceSecurityHelper.buildDeviceInfoJson(ApplicationHolder.currentApplication())
        val unionwsws = URLEncoder.encode(info, "UTF-8")
        // The regex replaces each unionwsws value up to the next ';', so "pin=a;unionwsws=old;x=1"
        // becomes "pin=a;unionwsws=<encoded>;x=1".
        if (cookieBuilder.contains("unionwsws=")) {
            // 已有unionwsws字段时替换其值
            val regex = Regex("unionwsws=[^;]*")
            val result = regex.replace(cookieBuilder, "unionwsws=$unionwsws")
            return result
        }
        // 拼上unionwsws字段
        return "$cookieBuilder;unionwsws=$unionwsws;"
    }
}
