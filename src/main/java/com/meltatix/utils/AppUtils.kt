package com.meltatix.utils

import android.os.Build
import com.meltatix.application.ApplicationHolder
import com.weltetia.jdma.config.ScreenRecordUtil
import java.util.Locale

/**
 * The device's maker and the app's channel, as the app's screens ask for them.
 */
object AppUtils {
    /** The channel CommonUtils falls back to when the APK carries none. */
    private const val DEFAULT_CHANNEL = "jd_web"
    private const val MAIN_CHANNEL = "jd"

    private fun brand(): String = (Build.BRAND ?: "").lowercase(Locale.ROOT)

    private fun manufacturer(): String = (Build.MANUFACTURER ?: "").lowercase(Locale.ROOT)

    @JvmStatic
    fun getChannel(): String = CommonUtils.getWebChannel(ApplicationHolder.getApplication())

    @JvmStatic
    fun isMainChannel(): Boolean = getChannel() == MAIN_CHANNEL

    @JvmStatic
    fun isDefaultChannel(): Boolean = getChannel() == DEFAULT_CHANNEL

    @JvmStatic
    fun isHuawei(): Boolean = brand() == "huawei"

    /** Whether the ringer is silent or on vibrate. */
    @JvmStatic
    fun isSilentMode(): Boolean = (ApplicationHolder.getApplication()
        .getSystemService(android.content.Context.AUDIO_SERVICE) as? android.media.AudioManager)
        ?.ringerMode?.let { it != android.media.AudioManager.RINGER_MODE_NORMAL } ?: false

    /** Huawei phones sold under other brands (nova, ...) still name Huawei as their maker. */
    @JvmStatic
    fun isHuaweiFamily(): Boolean = isHuawei() || manufacturer() == "huawei"

    @JvmStatic
    fun isHonor(): Boolean = brand() == "honor"

    @JvmStatic
    fun isOppo(): Boolean = brand() == "oppo" || brand() == "oneplus" || brand() == "realme"

    @JvmStatic
    fun isVivo(): Boolean = brand() == "vivo" || brand() == "iqoo"

    @JvmStatic
    fun isXiaomi(): Boolean = manufacturer() == "xiaomi"

    // The five ROMs whose app stores take a rating, in MarketJumpManager's order.
    @JvmStatic
    fun isFirstStoreRom(): Boolean = isOppo()

    @JvmStatic
    fun isSecondStoreRom(): Boolean = isHuaweiFamily()

    @JvmStatic
    fun isThirdStoreRom(): Boolean = isHonor()

    @JvmStatic
    fun isFourthStoreRom(): Boolean = isVivo()

    @JvmStatic
    fun isFifthStoreRom(): Boolean = isXiaomi()

    /** HarmonyOS reports its brand through Huawei's BuildEx; elsewhere the class is absent. */
    @JvmStatic
    fun isHarmony(): Boolean = try {
        val buildEx = Class.forName("com.huawei.system.BuildEx")
        "harmony" == buildEx.getMethod("getOsBrand").invoke(buildEx)
    } catch (e: Exception) {
        false
    }

    /**
     * The chat's notices go through the vendor notifiers (TransferNotification) when the remote config's
     * notification/needTransfer switch is on.
     */
    @JvmStatic
    fun isNeedTransfer(): Boolean = com.jm.performance.JmConfig.getBoolean("notification", "needTransfer", false)

    /**
     * The chat's notices go through the app's own channel (JMNotification's) instead of the chat and
     * merchant channels: with the vendor transfer on (DDModule then drops the other two).
     */
    @JvmStatic
    fun needJmChannel(): Boolean = isNeedTransfer()

    /** DDNotification hands its notices to TransferNotification when notification/transferNotify is on. */
    @JvmStatic
    fun isTransferNotifyEnabled(): Boolean = com.jm.performance.JmConfig.getBoolean("notification", "transferNotify", false)

    /** The notice rows open the app's whole notification page: its notices all go through the app's own channel. */
    @JvmStatic
    fun usesAppNotificationSettings(): Boolean = needJmChannel()

    /** Huawei-family ROMs list the chat and merchant channels each with its own sound. */
    @JvmStatic
    fun isFirstChannelRom(): Boolean = isHuaweiFamily()

    /** Xiaomi's ROM lists the chat and merchant channels each with its own sound. */
    @JvmStatic
    fun isSecondChannelRom(): Boolean = isXiaomi()

    /** HarmonyOS lists the channels too; from its version 3 it keeps one. */
    @JvmStatic
    fun isVersionedChannelRom(): Boolean = isHarmony()

    /** The ROM's version name (HarmonyOS's), "" where there is none. */
    @JvmStatic
    fun getVersionName(): String = getHarmonyVersion()

    /** The HarmonyOS version from its system property, "" where there is none. */
    @JvmStatic
    fun getHarmonyVersion(): String = try {
        val props = Class.forName("android.os.SystemProperties")
        (props.getMethod("get", String::class.java).invoke(null, "hw_sc.build.platform.version") as? String ?: "").trim()
    } catch (e: Exception) {
        ""
    }
    @JvmStatic
    fun isHonorDevice(): Boolean = isHonor()

    @JvmStatic
    fun isMeizu(): Boolean = brand() == "meizu"

    /** Xiaomi's own ROM. */
    @JvmStatic
    fun isMiui(): Boolean = isXiaomi()

    /** Huawei phones and the Honor phones that run Huawei's system manager. */
    @JvmStatic
    fun isHuaweiSeries(): Boolean = isHuaweiFamily() || isHonor()

    /** Stock Android (Google's own phones). */
    @JvmStatic
    fun isAosp(): Boolean = brand() == "google"

    // The ROMs whose settings guide (SystemSettingGuide) leads through the notification
    // settings, the battery usage page or the app's detail page.
    @JvmStatic
    fun isNotificationGuideRom(): Boolean = brand() == "oppo"

    @JvmStatic
    fun isNotificationGuideRomSeries(): Boolean = brand() == "oneplus" || brand() == "realme"

    @JvmStatic
    fun isBatteryUsageRom(): Boolean = brand() == "samsung"

    /** Any other maker: its guide opens the app's detail page. */
    @JvmStatic
    fun isAppDetailRom(): Boolean = !(isAosp() || isHuaweiSeries() || isMeizu() || isOppo() || isVivo() || isMiui() || isBatteryUsageRom())

    /** The message module's ring settings use the Android endpoints of the ring service. */
    @JvmStatic
    fun useAndroidApi(): Boolean = true

    /** Whether the device runs HarmonyOS (its system reports the "harmony" OS brand). */
    @JvmStatic
    fun isHarmonyOs(): Boolean = ScreenRecordUtil.isHarmonyOs()

    /** Whether the message ringing is set per notification channel (Android 8 on), where the ringing guide leads. */
    fun isRingingGuideSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    private fun accelerometerRange(): Float {
        val sm = ApplicationHolder.getApplication()
            .getSystemService(android.content.Context.SENSOR_SERVICE) as? android.hardware.SensorManager
        return sm?.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER)?.maximumRange ?: 0f
    }

    /** An accelerometer that reads 8 g or more: ordinary moves already pass the default shake threshold. */
    @JvmStatic
    fun isHighThresholdDevice(): Boolean = accelerometerRange() >= 78f

    /** A large-screen model (smallest width 600 dp or more), moved with both hands, asks a stronger shake. */
    @JvmStatic
    fun isHighThresholdModel(): Boolean =
        ApplicationHolder.getApplication().resources.configuration.smallestScreenWidthDp >= 600

    /** An accelerometer whose range ends below the default threshold of 30 m/s² could never reach it. */
    @JvmStatic
    fun isLowThresholdDevice(): Boolean = accelerometerRange().let { it > 0f && it < 30f }
}
