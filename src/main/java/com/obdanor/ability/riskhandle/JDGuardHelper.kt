/*
 * Sets up the security components: init calls initGuard, which calls VM.Init for two tags and then
 * starts Crypto with a GuardConfig whose callback supplies the device id, logo, pins and two
 * remotely configured JSON maps. Those maps are shared object state, cached after the first
 * successful parse. Events streamed back through the callback are logged and forwarded to
 * JdmaTracker. A VM.Init exception is only reported, so Crypto.start still runs.
 */
package com.obdanor.ability.riskhandle

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.jd.lib.Logger2
import com.jd.sec.LogoManager
import com.jd.security.jdguard.Crypto
import com.jd.security.jdguard.GuardConfig
import com.jd.security.jdguard.GuardConfig.GuardConfigBuilder
import com.jd.security.jdmp.VM
import com.weltetia.jdma.minterface.CustomInterfaceParam
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.login.db.PinUserCache
import com.obdanor.util.DuccUtil
import com.obdanor.app.JmAppProxy
import com.meltatix.helper.PerfEventReporter
import com.meltatix.utils.CommonUtils
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Each init call repeats the full VM and Crypto setup; only the two config maps persist between
 * calls.
 */
object JDGuardHelper {
    /**
     * Cache for getEvaConfigs; stays null until a non-empty remote value parses to a non-null map.
     */
    private var envConfigMap: Map<String, String>? = null
    /**
     * Cache for getJDGConfigs; an empty remote value is never cached, so it is re-read on each
     * call until one appears.
     */
    private var jdgConfigMap: Map<String, String>? = null
    private fun initGuard(context: Context) {

        // JDG 安全威胁感知使用一个 VMP 虚拟机
        // face 人脸识别使用另一个 VMP 虚拟机
        try {
            // The third argument is null when the remote disable switch is on; otherwise a fixed
            // name is passed.
            VM.Init(
                context,
                "jdg-evn-scnr",
                if (DuccUtil.getJDGVmpSwitchDisable()) null else "jmAndroidJDGVmp_app"
            )
            // Shares the try block with the first call, so it is skipped if the first Init throws.
            VM.Init(
                context,
                "FACE_VERIFY",
                if (DuccUtil.isVmpFaceDisabled()) null else "jmAndroidJDGVmp_face"
            )
        } catch (e: java.lang.Exception) {
            // Reports the exception message as a coded perf event, then setup continues.
            PerfEventReporter.reportCodedEvent(
                "348",
                "dsm_request_exception", -1, e.message
            )
        }
        // Uses the application context from JmAppProxy, not the ctx passed to init.
        Crypto.start(
            GuardConfigBuilder()
                .context(JmAppProxy.getInstance().application.applicationContext)
                .appKey("YOUR_JDGUARD_APP_KEY")
                .picName("YOUR_JDGUARD_APP_KEY.jdg.jpg")
                .secName("YOUR_JDGUARD_APP_KEY.jdg.xbt")
                .callback(object : GuardConfig.GuardCallback {
                    override fun getEnvironment(): String {
                        return ""
                    }

                    override fun getAppKey(): String {
                        return ""
                    }

                    override fun getPin(): String {
                        return LogoManager.getInstance(
                            JmAppProxy.getInstance().application
                                .applicationContext
                        ).logo
                    }

                    // Joins with commas the pins of cached users whose extraCode is non-empty.
                    // Users A (extraCode "x"), B (empty) and C ("y") give "A,C"; no users gives
                    // "".
                    override fun getToken(): String {
                        val allUserInfos = PinUserCache.getInstance().allUserInfos
                        var extraCode = ""
                        if (allUserInfos != null) {
                            for (pinUserInfo in allUserInfos) {
                                var extraCode1: String? = ""
                                if (pinUserInfo != null) {
                                    extraCode1 = pinUserInfo.extraCode
                                }
                                // True only for a non-empty extraCode, which also implies
                                // pinUserInfo is non-null when its pin is read.
                                if (extraCode1?.isNotEmpty() == true) {
                                    if (extraCode.isNotEmpty()) {
                                        extraCode += ","
                                        extraCode += pinUserInfo.pin
                                    } else {
                                        extraCode = pinUserInfo.pin
                                    }
                                }
                            }
                        }
                        return extraCode
                    }

                    override fun getUUID(): String {
                        return CommonUtils.getOrCreateDeviceId()
                    }

                    // Returns the cache if set; otherwise parses and caches the remote JSON. An
                    // empty value, or any exception such as a non-map result, yields a fresh empty
                    // map.
                    override fun getJDGConfigs(): Map<String, String> {
                        try {
                            if (jdgConfigMap == null) {
                                Logger2.e("JDGuardHelper") { "jdgConfigMap  ==  null" }
                                val jdgConfigs = DuccUtil.jDGuardConfigJDGConfigs
                                if (TextUtils.isEmpty(jdgConfigs)) {
                                    return HashMap()
                                }
                                jdgConfigMap = JSON.parse(jdgConfigs) as Map<String, String>
                                return jdgConfigMap as Map<String, String>
                            } else {
                                Logger2.e("JDGuardHelper") { "jdgConfigMap  not  null" }
                                return jdgConfigMap as Map<String, String>
                            }
                        } catch (e: Exception) {
                            return HashMap()
                        }
                    }

                    // Same lazy pattern as getJDGConfigs, but a null parse result leaves the cache
                    // null, so the next call retries.
                    override fun getEvaConfigs(): Map<String, String> {
                        return try {
                            if (envConfigMap == null) {
                                Logger2.e("JDGuardHelper") { "envConfigMap =null" }
                                val jdgConfigEvaUpload = DuccUtil.jDGuardConfigEvaUpload
                                if (TextUtils.isEmpty(jdgConfigEvaUpload)) HashMap() else {
                                    envConfigMap =
                                        JSON.parse(jdgConfigEvaUpload) as Map<String, String>?
                                    envConfigMap ?: HashMap()
                                }
                            } else {
                                Logger2.e("JDGuardHelper") { "envConfigMap  not  null" }
                                envConfigMap ?: HashMap()
                            }
                        } catch (e: Exception) {
                            HashMap()
                        }
                    }

                    override fun onSendStreamData(
                        map: HashMap<String, String>?,
                        eid: String?,
                        ela: String?,
                        i: Int
                    ) {
                        // Events with a null map or an empty eid or ela are dropped: neither
                        // logged nor forwarded.
                        if (map != null && !TextUtils.isEmpty(eid) && !TextUtils.isEmpty(
                                ela
                            )
                        ) {
                            // Success requires eid "init", r equal to "0" and i equal to 0; the
                            // failure log below needs only eid "init" and i equal to 1, whatever r
                            // is.
                            if ("init" == eid && "0" == map["r"] && i == 0) {
                                Logger2.e("JDGuardHelper") { "JDGuard 初始化结束，状态：成功" }
                            }
                            if ("init" == eid && i == 1) {
                                Logger2.e("JDGuardHelper") { "JDGuard 初始化结束：状态：失败" }
                            }
                            Logger2.e("JDGuardHelper") {
                                String.format(
                                    "[%s]event->%s, with %s",
                                    ela,
                                    eid,
                                    map.toString()
                                )
                            }
                            // Copies the payload, so later changes to the callback's map do not
                            // reach the tracker.
                            val hashMap: ConcurrentHashMap<String, String> = ConcurrentHashMap(
                                map
                            )
                            val customInterfaceParam = CustomInterfaceParam()
                            customInterfaceParam.eid = eid
                            customInterfaceParam.map = hashMap
                            customInterfaceParam.ela = ela

                            // Every event that passed the null and empty checks is sent, not only
                            // init events.
                            JdmaTracker.sendCustomData(
                                JmAppProxy.getInstance().application.applicationContext,
                                customInterfaceParam
                            )
                        }
                    }
                })
                .protectEnabled(false)
                .build()
        )
    }

    /**
     * Delegates to initGuard; ctx is used only for the VM.Init calls.
     */
    fun init(ctx: Context) {
        initGuard(ctx)
    }

}
