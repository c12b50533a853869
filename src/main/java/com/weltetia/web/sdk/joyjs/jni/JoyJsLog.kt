/*
 * Maps Android-style priorities, from native code and from Kotlin callers such as ConfigLoader,
 * onto one shared LightLogger.
 */
package com.weltetia.web.sdk.joyjs.jni

import com.weltetia.lib.lightlog.LightLogger
import com.weltetia.sdk.talos.LogXBridge
import com.weltetia.web.sdk.joyjs.jni_zero.CalledByNative
import com.weltetia.web.sdk.joyjs.jni_zero.JNINamespace

@JNINamespace("joy::js")
class JoyJsLog {
    companion object {
        var logger: LightLogger = LightLogger()
        val tag: String = "JOYJS_LOG"

        // priority follows Android log levels: 3 debug, 4 info, 5 warn, 6 error
        @JvmStatic
        @CalledByNative
        fun log(priority: Int, msg: String) {
            when (priority) {
                3 -> {
                    logger.debug(msg)
                }
                4 -> {
                    logger.info(msg)
                }
                5 -> {
                    logger.warn(msg)
                }
                6 -> {
                    logger.error(msg)
                }
                else -> {

                }
            }
        }

        /**
         * Configures whichever logger the var holds at call time with the fixed tag, the enabled
         * flag and a LogXBridge printer. If logger is replaced afterwards, setup has to run again
         * for the new one to get these settings.
         */
        @JvmStatic
        fun setup(enabled: Boolean) {
            logger.setTag(tag)
            logger.setEnabled(enabled)
            logger.setPrinter(LogXBridge())
        }
    }
}
