/*
 * Reads SDK config values from JmConfig under the fixed "DD-Config" namespace, passing both keys
 * and the default straight through.
 */
package com.jm.dd.app

import com.jd.sdk.libbase.provider.ConfigProvider
import com.jm.performance.JmConfig

class JMMPassConfigProvider : ConfigProvider {

    val DEFAULT_NAME_SPACE_DD = "DD-Config"

    override fun getConfig(key1: String?, key2: String?, defValue: String?): String? {
        return JmConfig.getRawConfig(DEFAULT_NAME_SPACE_DD, key1, key2, defValue)
    }
}
