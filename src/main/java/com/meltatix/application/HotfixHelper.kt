/*
 * Sets up the hot-patch device profile from runtime config and the logged-in user's pin, and
 * passes patch version, applied-state, request and clear calls on to DeviceProfile. initChappie
 * runs on the main thread and uses a shared in-progress flag to stop repeat setup. Both
 * initChappie and requestPatch catch any exception, log its stack trace and report an error event
 * instead of throwing.
 */
package com.meltatix.application

import app.account.UserInfo2
import android.util.Log
import androidx.annotation.UiThread
import com.jd.chappie.loader.ChappieApplicationLike
import com.jd.jm.router.Router
import com.jm.performance.JmConfig
import com.jm.performance.PerformanceManager
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.FormatUtils
import hotfix.DeviceProfile
import logging.Logger3
import performance.RuntimeConfig

/**
 * jm 热修复助手
 * 1、初始化
 * 2、是否应用了补丁
 * 3、获取当前补丁版本号
 * 4、请求补丁
 * 5、清理补丁
 */
object HotfixHelper {
    /**
     * Set before install and cleared only on failure or through setInitInProgress, so after a
     * successful setup it stays true and later initChappie calls return early.
     */
    private var initInProgress = false
    /**
     * 必须在主线程调用
     */
    @JvmStatic
    @UiThread
    fun initChappie(){
        try {
            val config = PerformanceManager.getProvider<RuntimeConfig?>(RuntimeConfig::class.java)
            // Without both an OS version and an app id in the runtime config, setup is skipped and
            // the flag is left untouched, so a later call can try again.
            if (config == null || FormatUtils.isNullOrBlank(config.osVersion) || FormatUtils .isNullOrBlank(config.appId)) {
                return
            }
            if (initInProgress) {
                return
            }
            // Set before the profile is built so that a second call made during setup returns at
            // the check above.
            initInProgress = true
            val accountHelper = Router.getServiceByUri(UserInfo2::class.java, "/jmLibjm/loginAccountHelper")
            // With no login service or no account, the pin is null and an empty string is passed
            // instead.
            val pin = accountHelper?.getPin()
            // The user key comes from the device id through getUserKey whenever the profile asks
            // for it.
            val deviceProfile = DeviceProfile.builder(ChappieApplicationLike.getApplicationLike())
                .osVersion(config.osVersion)
                .appId(config.appId).enable(true)
                .userKeyProvider { HotfixHelper.getUserKey() }
                .debug(false)
                .userPin(pin ?: "")
                .channel(CommonUtils.getWebChannel(ApplicationHolder.currentApplication()))
                .storeChannel(true) // 接入google渠道
                .storeName("google")
            deviceProfile.install()

        } catch (e: Exception) {
            Logger3.logError{ Log.getStackTraceString(e) }
            // Clearing the flag after a failure lets the next initChappie call retry setup.
            initInProgress = false
            PerformanceManager.reportEvent("358", "hotfix_init_chappie_error"
            ,"【热修复】",""
                    , hashMapOf(Pair("code","-1"),Pair("msg",e.message)))
        }
    }

    private fun getUserKey(): String {
        return CommonUtils.getOrCreateDeviceId()
    }

    fun clearPatches(){
        DeviceProfile.clearPatches()
    }

    /**
     * 是否初始化进行中
     */
    fun isInitInProgress() = initInProgress

    fun getPatchVersion() = DeviceProfile.getPatchVersion()

    fun isPatchApplied() = DeviceProfile.isPatchApplied()


    fun requestPatch(){
        try {
            // Patch requests stay off unless this remote config switch is true; its default is
            // false.
            val minuteThreshold = JmConfig.getBoolean("HotfixConfig","requestPatchSwitch", false)
            if (!minuteThreshold) {
                return
            }
            val version = DeviceProfile.getInstance()
            version.requestPatch()
        } catch (e: Exception) {
            Logger3.logError{ Log.getStackTraceString(e) }
            PerformanceManager.reportEvent("358", "hotfix_request_patch_error"
            ,"【热修复】",""
                    , hashMapOf(Pair("code","-1"),Pair("msg",e.message)))
        }
    }

    fun setInitInProgress(initInProgress: Boolean) {
        this.initInProgress = initInProgress
    }
}
