/*
 * Supplies the DSM SDK's settings and hooks, with a default body for every member so an
 * implementer overrides only what differs. Identity values come from the current login helper, and
 * the safe calls turn them into null when no helper is present. The platform string is fixed and
 * the certification type defaults to Wskey. Event reporting, callback registration and the
 * lifecycle methods do nothing unless overridden.
 */
package com.meltatix.net.dsm

import android.content.Context
import com.jm.performance.env.EnvHelper
import com.meltatix.account.AccountHelper
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.bean.CertificationType
import dsmsdk.DsmCallbacks

/**
 * Dsm 配置提供者接口
 */
interface DsmConfigProvider {

    // SDK 是否启用，默认 true
    fun isDsmEnabled(): Boolean = true

    // 身份相关
    fun getPin(): String? = AccountHelper.getLoginHelper()?.pin
    fun getUserId(): String? = ""
    fun getDeviceId(): String? = AccountHelper.getLoginHelper()?.belongType
    fun getA2(): String? = AccountHelper.getLoginHelper()?.a2
    fun getDsmBelongType():String? = AccountHelper.getLoginHelper()?.dsmBelongType
    // 平台相关
    fun getContext(): Context = ApplicationHolder.currentApplication().applicationContext

    fun getPlatform(): String? = "mobile-android"

    // 仅当环境类型为 2 时返回环境标识，否则返回 null
    fun getEnvironment(): String? {
        // The prepare state is read from the application itself, but the swimlane is read from its
        // application context.
        if (EnvHelper.getPrepareState(ApplicationHolder.currentApplication()) != 2) {
            return null
        }
        return EnvHelper.getSwimlane(ApplicationHolder.currentApplication().applicationContext)
    }

    // 认证类型，返回 CertificationType 枚举值
    fun getCertificationType(): CertificationType? = CertificationType.Wskey

    // 事件上报
    fun reportEvent(api: String, desc: String, msg: String?) {}

    // 回调注册（可选实现）
    fun registerCallback(callback: DsmCallbacks.ReportCallback) {}

    fun registerListener(callback: DsmCallbacks.AuthCallback) {}

    fun registerErrorListener(callback: DsmCallbacks.ErrorCallback) {}

    // 可选实现，默认空实现
    fun onStart() {}
    fun onStop() {}
    fun clearSession() {}
}
