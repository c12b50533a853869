/*
 * Answers native configuration lookups for the joy::js namespace from JDMobileConfig. A null or
 * empty result is logged at error priority 6 through JoyJsLog and replaced with an empty map, so
 * native callers never receive null.
 */
package com.weltetia.web.sdk.joyjs.jni

import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig
import com.weltetia.web.sdk.joyjs.jni_zero.CalledByNative
import com.weltetia.web.sdk.joyjs.jni_zero.JNINamespace

@JNINamespace("joy::js")
class ConfigLoader {
    companion object {
        @JvmStatic
        @CalledByNative
        fun getConfigs(namespace: String, config: String): Map<String, String> {
            val configs = JDMobileConfig.getInstance().getConfigs(namespace, config)
            if (configs.isNullOrEmpty()) {
                JoyJsLog.log(6, "getConfigs is null or empty, namespace=$namespace, config=$config")
                return mapOf()
            }

            return configs
        }
    }
}
