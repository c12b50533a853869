package com.obdanor.hotfix

import android.content.Context
import android.content.pm.PackageManager
import com.meltatix.application.HotfixHelper
import hotfix.DeviceProfile

/**
 * What the hot-patch debug screen shows of the hot-patch set-up: whether the hot-patch SDK was
 * installed enabled and in debug (developer) mode (HotfixHelper installs it), the app's Tinker id
 * from its manifest and the id of the applied patch.
 */
object HotfixManager {

    private fun profile(): DeviceProfile.Builder? =
        try {
            DeviceProfile.getInstance().profile
        } catch (e: IllegalStateException) {
            null
        }

    @JvmStatic
    fun isHotfixEnabled(): Boolean = profile()?.enabled == true

    @JvmStatic
    fun isDeveloperDevice(): Boolean = profile()?.debug == true

    /** The TINKER_ID meta-data of the app's manifest; "" without one. */
    @JvmStatic
    fun getTinkerId(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get("TINKER_ID")?.toString() ?: ""
    }

    /** The version of the applied patch; "" while none is applied. */
    @JvmStatic
    fun getPatchTinkerId(context: Context): String =
        if (HotfixHelper.isPatchApplied()) HotfixHelper.getPatchVersion().toString() else ""
}
