/*
 * Sends an error to the reporter configured in AppConfig under "<env>.<businessCode>". Example:
 * serverEnv 1 with code "x" gives "dongdong.pre.x". Nothing is sent when FallbackSwitch returns
 * true or no reporter is set, and any exception is swallowed.
 */
package jd.dd.utils

import app.context.AppContext
import jd.dd.config.ConfigCenter
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.AppConfig

object ErrorReporter {
    @JvmStatic
    fun report(businessCode: String, desc: String) {
        try {
            if (FallbackSwitch.withJM6170("DDVmpReporter", false)) {
                return
            }
            val reporter = AppConfig.getInst().mIJmErrorReporter ?: return
            // The description is cut to its first 1000 characters.
            val description = if (desc.length > 1000) desc.substring(0, 1000) else desc
            val envStr = when (ConfigCenter.getEnvConfig().serverEnv) {
                0 -> "dongdong"
                1 -> "dongdong.pre"
                2 -> "dongdong.test"
                else -> "dongdong"
            }
            val code = "$envStr.$businessCode"
            reporter.report(AppContext.getApp(), 100, code, description)
        } catch (e: Exception) {
            // ignore
        }
    }
}
