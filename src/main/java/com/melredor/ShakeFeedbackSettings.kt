/*
 * Keeps two shake-feedback flags in the MMKV store "MeMMKVHelper", each reading true while unset.
 * syncShakeSettings copies the older preference values in, so it must run before the getters for
 * those values to apply.
 */
package com.melredor

import com.obdanor.app.JmAppProxy
import com.meltatix.db.MmkvStore
import com.meltatix.utils.PreferenceUtils

object ShakeFeedbackSettings : MmkvStore() {

    fun isShakeFirstCloseEnabled(): Boolean = getMmkv().getBoolean("shakeFirstClose", true)

    fun isShakeToFeedbackOpen(): Boolean = getMmkv().getBoolean("shaketofeedbackopen", true)

    // Copies values from the old preference storage when they are not yet stored here
    fun syncShakeSettings() {
        if (!getMmkv().contains("shaketofeedbackopen")) {
            setShakeToFeedbackOpen(
                PreferenceUtils.getBoolean(JmAppProxy.getInstance().application, "shaketofeedbackopen", true)
            )
        }
        // A true value is never copied because it matches the default, so when the old value is
        // true this key stays absent and the check runs again on every sync.
        if (!getMmkv().contains("shakeFirstClose") &&
            !PreferenceUtils.getBoolean(JmAppProxy.getInstance().application, "shakeFirstClose", true)
        ) {
            disableShakeFirstClose()
        }
    }

    fun setShakeToFeedbackOpen(enabled: Boolean) {
        getMmkv().putBoolean("shaketofeedbackopen", enabled)
    }

    fun disableShakeFirstClose() {
        getMmkv().putBoolean("shakeFirstClose", false)
    }

    override fun getStoreName(): String = "MeMMKVHelper"
}
