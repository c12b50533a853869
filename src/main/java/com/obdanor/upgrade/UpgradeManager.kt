/*
 * Sets up the upgrade library at app start, but only when a RuntimeConfig provider is registered.
 * It passes a fixed config: logging on, toasts off, six download retries five seconds apart,
 * auto-install and a custom remind view. The Wi-Fi auto-download choice is read from the MMKV
 * store at that moment. An anonymous BaseInfoProvider supplies app, user, device and network
 * facts, and each getter reads its source whenever the library calls it.
 */
package com.obdanor.upgrade

import android.app.Application
import android.os.Build
import com.weltetia.sdk.baseinfo.BaseInfo
import com.weltetia.sdk.jdupgrade.BaseInfoProvider
import com.weltetia.sdk.jdupgrade.JDUpgrade
import com.weltetia.sdk.jdupgrade.UpgradeConfig
import com.jm.performance.PerformanceManager
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.login.db.PinUserCache
import com.meltatix.db.MmkvStore
import com.meltatix.utils.ChannelUtils
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.NetworkUtils
import performance.RuntimeConfig
import kotlin.jvm.JvmStatic

object UpgradeManager {
    /**
     * This MMKV key holds the Wi-Fi auto-download switch, and initUpgrade treats an unset key as
     * true.
     */
    const val AUTO_DOWNLOAD_KEY = "AUTO_DOWNLOAD_KEY"

    /**
     * 初始化升级
     */
    @JvmStatic
    fun initUpgrade(application: Application) {
        // 获取运行时配置
        val runtimeConfig =
            PerformanceManager.getProvider(RuntimeConfig::class.java)
        // With no RuntimeConfig provider nothing is initialised, and runtimeConfig is only tested
        // here, never passed on.
        if (null != runtimeConfig) {
            // The auto-download flag is read once here, so a later change to the stored value only
            // matters if this runs again.
            JDUpgrade.init(
                application,
                UpgradeConfig
                    .Builder("YOUR_APP_ID", "YOUR_APP_SECRET", R.mipmap.app_icon)
                    .setLogEnable(true)
                    .setShowToast(false)
                    .setDownloadRetryTimes(6)
                    .setDownloadRetryIntervalInSeconds(5)
                    .setAutoInstallAfterDownload(true)
                    .setAutoDownloadWithWifi(
                        MmkvStore.getMmkv().getBoolean(
                            AUTO_DOWNLOAD_KEY,
                            true
                        )
                    )
                    .setIgnoreUserRejectInUnlimitedCheck(true)
                    .setCustomRemindViewClass(UpgradeCheckRemindView::class.java)
                    .build(),
                object : BaseInfoProvider() {
                    override fun getAppPackageName(): String {
                        return BaseInfoHelper.getAppPackageName2()
                    }

                    // A null channel becomes an empty string, because every getter here must
                    // return a non-null String.
                    override fun getAppPartnerName(): String {
                        return ChannelUtils.getChannel(application) ?: ""
                    }

                    override fun getAppUUID(): String {
                        return CommonUtils.getOrCreateDeviceId()
                    }

                    // A null current pin is sent as an empty string.
                    override fun getAppUserID(): String {
                        return PinUserCache.getInstance().currentUserPin ?: ""
                    }

                    override fun getAppVersionCode(): String {
                        return BaseInfoHelper.getAppVersionCode().toString()
                    }

                    override fun getAppVersionName(): String {
                        return BaseInfoHelper.getAppVersionName()
                    }

                    override fun getDeviceBrandName(): String {
                        return Build.BRAND
                    }

                    override fun getDeviceModelName(): String {
                        return Build.MODEL
                    }

                    // Joins the ABI list with commas, so two ABIs give "arm64-v8a,armeabi-v7a",
                    // and a null list gives an empty string.
                    override fun getDeviceSupportedABIs(): String {
                        return BaseInfo.getDeviceSuppportedABIs()?.joinToString(separator = ",") ?: ""
                    }

                    override fun getNetWorkType(): String {
                        // Maps the numeric network type to a label, so 4 gives "4g", and any code
                        // outside 1 to 5 gives an empty string.
                        val networkType = NetworkUtils.getNetworkType(application)
                        return when (networkType) {
                            1 -> "wifi"
                            2 -> "2g"
                            3 -> "3g"
                            4 -> "4g"
                            5 -> "5g"
                            else -> ""
                        }
                    }

                    // Returns the SDK level as an Int, such as 33, while getOsVersionName returns
                    // the release text.
                    override fun getOsVersionCode(): Int {
                        return Build.VERSION.SDK_INT
                    }

                    override fun getOsVersionName(): String {
                        return Build.VERSION.RELEASE
                    }
                })
        }
    }
}
