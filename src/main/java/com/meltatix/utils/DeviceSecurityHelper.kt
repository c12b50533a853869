/*
 * Reads two device fingerprints from the security SDKs and returns them as one JSON string, starts
 * background fingerprint setup together with a security tracking call, and sends custom events to
 * the JMA reporter. The two init methods differ only in the track config they pass and in which
 * private logger receives the tracking callback result. reportEvent builds its payload from the
 * caller's ids plus the Android id, and drops the event silently when context is null or when
 * building or sending it throws.
 */
package com.meltatix.utils

import android.content.Context
import com.jd.sec.LogoManager
import com.jd.stat.security.SecurityTracker
import com.jd.stat.security.TrackConfig
import com.jd.stat.security.jma.JmaReporter
import com.jm.performance.util.BaseInfoHelper
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

/**
 * 设备安全信息获取工具类
 * 用于收集设备指纹信息并上报
 */
object DeviceSecurityHelper {
    private const val TAG = "LogoManager"
    
    /**
     * 查询设备信息并包装成 JSON 字符串
     * @param appContext 应用上下文
     * @return devicefinger 存放 LogoManager.getInstance().getLogo() 的返回
     *         jmafinger 存放 JmaReporter.getFingerprint() 的返回
     */
    fun buildDeviceInfoJson(appContext: Context): String {
        val logo = LogoManager.getInstance(appContext.applicationContext).getLogo()
        val jma = JmaReporter.getFingerprint(appContext.applicationContext)
        
        Logger2.logDebug(TAG, "devicefinger = $logo")
        Logger2.logDebug(TAG, "jmafinger = $jma")
        
        val json = JSONObject()
        // With org.json, putting a null value removes the key, so a null fingerprint leaves
        // devicefinger or jmafinger out of the result; if put throws, the keys already added are
        // kept and that partial object is still returned.
        try {
            json.put("devicefinger", logo)
            json.put("jmafinger", jma)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }
    
    /**
     * 初始化 LogoManager 并上报安全追踪信息
     * @param context 应用上下文
     * @param location 服务器位置
     */
    @JvmOverloads
    fun initLogoManager(context: Context?, location: LogoManager.ServerLocation? = LogoManager.ServerLocation.CHA) {
        // 初始化设备指纹
        LogoManager.getInstance(context).initInBackground(location)
        // 上报安全追踪信息
        SecurityTracker.track(context, "137",
            TrackConfig.TrackConfigBuilder()
                .setFilterEnabled(true)
                .build()
        ) { result -> logSecurityResult(result) }
    }
    
    /**
     * 初始化 LogoManager 并使用指定的追踪配置
     * @param context 应用上下文
     * @param location 服务器位置
     * @param trackConfig 追踪配置
     */
    fun initLogoManagerWithConfig(
        context: Context?, 
        location: LogoManager.ServerLocation?, 
        trackConfig: TrackConfig?
    ) {
        // 初始化设备指纹
        LogoManager.getInstance(context).initInBackground(location)
        // 使用自定义配置上报安全追踪信息
        SecurityTracker.track(context, "137", trackConfig) { result -> logLogoManagerResult(result) }
    }
    
    /**
     * 上报自定义事件，context 为空时不上报
     * @param context 应用上下文
     * @param eventid 事件 ID
     * @param uid 用户 ID
     * @param venderId 供应商 ID
     * @param extraParams 额外参数
     */
    fun reportEvent(
        context: Context?,
        eventid: String,
        uid: String?,
        venderId: String?,
        extraParams: Map<String, String>? = null
    ) {
        // A null context skips the whole event without logging.
        if (context != null) {
            try {
                val event = JSONObject().apply {
                    put("eventid", eventid)
                    // devicecode comes from the Android id, not from the fingerprints used in
                    // buildDeviceInfoJson.
                    put("devicecode", BaseInfoHelper.getAndroidId2())
                    put("uid", uid ?: "")
                    put("venderid", venderId ?: "")
                    // Extras are put last, so a clashing key overrides a standard field, e.g.
                    // mapOf("uid" to "x") sends uid "x" whatever uid was passed.
                    extraParams?.forEach { (key, value) ->
                        put(key, value)
                    }
                }
                // Any exception here or above is swallowed, so callers get no signal that the
                // event was not sent.
                JmaReporter.report(context, event)
            } catch (e: Exception) {
                // 忽略上报异常
            }
        }
    }
    
    /**
     * Callback target for initLogoManagerWithConfig.
     */
    private fun logLogoManagerResult(s: String) {
        Logger2.logDebug("LogoManager  onCheckAppIdResult = $s")
    }

    /**
     * Callback target for initLogoManager.
     */
    private fun logSecurityResult(s: String) {
        Logger2.logDebug("SecuritySDK  onCheckAppIdResult = $s")
    }

}
