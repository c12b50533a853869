package com.meltatix.utils

import android.os.Build
import com.meltatix.application.ApplicationHolder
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

    /** The HarmonyOS version from its system property, "" where there is none. */
    @JvmStatic
    fun getHarmonyVersion(): String = try {
        val props = Class.forName("android.os.SystemProperties")
        (props.getMethod("get", String::class.java).invoke(null, "hw_sc.build.platform.version") as? String ?: "").trim()
    } catch (e: Exception) {
        ""
    }
}
