/*
 * Wraps a device-information SDK behind static getters, builds the client query string, and
 * initialises that SDK from the host's AppInfo provider. The two degrade flags are read from
 * JmConfig once, when the object is first used. sockPuppetDegrade then decides how much device
 * detail buildQueryString includes. Several getters add fallbacks: an empty network type when the
 * SDK call throws, and fixed screen sizes when it reports zero. When no AppInfo provider is
 * registered, initBaseInfoSdk returns without setting up the SDK.
 */
package com.jm.performance.util

import android.content.Context
import com.weltetia.sdk.baseinfo.BaseInfo
import com.weltetia.sdk.baseinfo.BaseInfoConfig
import com.weltetia.sdk.baseinfo.IBuildConfigGetter
import com.jm.performance.JmConfig
import com.jm.performance.PerformanceManager
import java.net.URLEncoder
import logging.Logger3
import performance.AppInfo

object BaseInfoHelper {
    /**
     * These are read once at object initialisation, but as vars they can be reassigned later;
     * buildQueryString reads the current value each call.
     */
    var sockPuppetDegrade = JmConfig.getBoolean("SockPuppetSwitch", "isDegrade", false)
    var npGrayDegrade = JmConfig.getBoolean("NPGraySwitch", "isDegrade", false)

    @JvmStatic
    fun getAndroidId2(): String {
        return BaseInfo.getAndroidId()
    }

    @JvmStatic
    fun getOsVersionInt(): Int {
        return BaseInfo.getAndroidSDKVersion()
    }

    @JvmStatic
    fun getAndroidVersion2(): String {
        return BaseInfo.getAndroidVersion()
    }

    @JvmStatic
    fun getDeviceBrand2(): String {
        return BaseInfo.getDeviceBrand()
    }

    @JvmStatic
    fun getDeviceModel2(): String {
        return BaseInfo.getDeviceModel()
    }

    /** The same as [getAndroidId2] and [getAndroidVersion2]: callers name them both ways. */
    @JvmStatic
    fun getAndroidId(): String = getAndroidId2()

    @JvmStatic
    fun getOsVersionName(): String = getAndroidVersion2()

    /** The same as [getDeviceBrand2] and [getDeviceModel2]: callers name them both ways. */
    @JvmStatic
    fun getDeviceBrand(): String = getDeviceBrand2()

    @JvmStatic
    fun getDeviceModel(): String = getDeviceModel2()

    @JvmStatic
    fun getDeviceName2(): String {
        return BaseInfo.getDeviceName()
    }

    @JvmStatic
    fun buildQueryString(): String {
        Logger3.d { "SockPuppet getDsmTrack isSockPuppetDegree$sockPuppetDegrade" }
        // When degraded, only client, clientVersion and uuid are sent. Otherwise build joins the
        // Android version and the app version code with a dash, such as 12-520. Only brand and
        // model are URL-encoded.
        return if (sockPuppetDegrade) {
            (
                    ("client=jm_android"
                            ) + "&clientVersion=" + getAppVersionName() + "&uuid=" + getAndroidId2()
                    )
        } else {
            (("client=jm_android"
                    ) + "&clientVersion=" + getAppVersionName()
                    + "&uuid=" + getAndroidId2()
                    + "&build=" + getAndroidVersion2()
                    + "-" + getAppVersionCode()
                    + "&osVersion=" + getAndroidVersion2()
                    + "&networkType=" + getNetworkType()
                    + "&d_brand=" + encodeQueryValue(getDeviceBrand2())
                    + "&d_model=" + encodeQueryValue(getDeviceModel2())
                    )
        }
    }

    @JvmStatic
    fun getNetworkType(): String {
        // A throwing SDK call yields an empty string instead of propagating.
        return try {
            BaseInfo.getNetworkType()
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        // A zero from the SDK is replaced by 320; the SDK is queried twice, once for the test and
        // once for the value.
        return if (BaseInfo.getScreenHeight() == 0) 320 else BaseInfo.getScreenHeight()
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        // Same rule as the height: a zero width becomes 240.
        return if (BaseInfo.getScreenWidth() == 0) 240 else BaseInfo.getScreenWidth()
    }

    @JvmStatic
    fun getSimOperator(): String {
        return BaseInfo.getSimOperator()
    }

    @JvmStatic
    fun getSupportedAbis(): String {
        // Produces a bracketed, comma-separated list with no spaces, such as
        // [arm64-v8a,armeabi-v7a]; a null or empty ABI array gives [].
        val abis = StringBuilder("[")
        val supportedABIs = BaseInfo.getDeviceSuppportedABIs()
        if (supportedABIs == null || supportedABIs.size == 0) {
            return abis.append("]").toString()
        }
        for (i in supportedABIs.indices) {
            abis.append(supportedABIs[i])
            if (i != supportedABIs.size - 1) {
                abis.append(",")
            }
        }
        return abis.append("]").toString()
    }

    @JvmStatic
    fun getAppVersionCode(): Int {
        return BaseInfo.getAppVersionCode()
    }

    @JvmStatic
    fun getAppVersionName(): String {
        return BaseInfo.getAppVersionName()
    }

    @JvmStatic
    fun initBaseInfoSdk(context: Context) {
        val infoProvider = PerformanceManager.getProvider(AppInfo::class.java)
        // Without an AppInfo provider the SDK is left uninitialised, and both the build config and
        // the foreground check depend on it.
        if (infoProvider == null) {
            return
        }
        try {
            // The privacy and density checks always pass, while the foreground check follows the
            // avatar/checkbg switch. Any Throwable from init or the OAID request is logged by
            // message only.
            BaseInfo.init(
                BaseInfoConfig.Builder().setContext(context)
                    .setPrivacyCheck(BaseInfoConfig.IPrivacyCheck { isPrivacyCheckPassed() })
                    .setBuildConfigGetter(BuildConfigGetterImpl(infoProvider))
                    .setBackForegroundCheck(BaseInfoConfig.ICheckGetter { isForegroundCheckPassed(infoProvider) })
                    .setDensityRelateCheck(BaseInfoConfig.ICheckGetter { isDensityCheckPassed() })
                    .build(), false
            )
            // Runs only when init returned without throwing.
            BaseInfo.startRequestOaidInfo(null)
        } catch (throwable: Throwable) {
            Logger3.error { throwable.message ?: "" }
        }
    }

    private fun isForegroundCheckPassed(infoProvider: AppInfo): Boolean {
        // With avatar/checkbg off the check always passes; when it is on, it follows the
        // provider's foreground state.
        return if (JmConfig.getBoolean("avatar", "checkbg", false)) {
            infoProvider.isAppForeground
        } else true
    }

    private fun isPrivacyCheckPassed(): Boolean {
        return true
    }

    private fun isDensityCheckPassed(): Boolean {
        return true
    }

    /**
     * URLEncoder turns spaces into '+', so "Model X 2" is sent as Model+X+2.
     */
    private fun encodeQueryValue(value: String): String {
        return URLEncoder.encode(value, "UTF-8")
    }

    fun getAppPackageName2(): String {
        return BaseInfo.getAppPackageName()
    }

    /**
     * getPackageName returns the provider's sdkName. Each getter falls back to an empty string or
     * 0 when provider is null.
     */
    private class BuildConfigGetterImpl constructor(val provider: AppInfo?) : IBuildConfigGetter {
        override fun getAppName(): String {
            return provider?.appName ?: ""
        }

        override fun getPackageName(): String {
            return provider?.sdkName ?: ""
        }

        override fun getVersionCode(): Int {
            return provider?.versionCode ?: 0
        }

        override fun getVersionName(): String {
            return provider?.versionName ?: ""
        }
    }
}
