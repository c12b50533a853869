/*
 * Older set of downgrade switches that Java callers reach as static methods through @JvmStatic.
 * Single switches go through the private downgrade helper, which reads the "isDowngrade" field
 * under the switch's own name from the provider captured when the object is initialized. The
 * withJM group instead reads a caller-supplied field under a fixed group key and fetches the
 * provider from AppConfig on each call, so it also sees a provider installed after this object was
 * initialized. The deprecation points callers to FallbackConfig, which reads switches the same
 * way.
 */
package jd.dd.v3.utils

import androidx.annotation.Keep
import jd.dd.dependency.IJMConfigProvider
import jd.dd.waiter.AppConfig
import kotlin.jvm.JvmStatic

/**
 * 线上降级开关 (旧版), 每个开关读取对应 key 下的 isDowngrade 配置,
 * withJMxxxx 系列按版本分组读取子 key。
 */
@Deprecated(
    message = "Use `FallbackConfig` instead",
    replaceWith = ReplaceWith("jd.dd.v3.utils.FallbackConfig")
)
object FallbackSwitch {
    /**
     * Captured once at object initialization, as in FallbackConfig; only the single-switch methods
     * use it, not the withJM group.
     */
    val provider: IJMConfigProvider? = AppConfig.getInst().mJMConfigProvider
    /**
     * Defaults to false, and no caller here passes another value, so every single-switch method
     * returns false when no provider is present.
     */
    private fun String.downgrade(defaultValue: Boolean = false): Boolean {
        return provider?.getSwitchAsBoolean(this, "isDowngrade", defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun downgradeSearchPerformanceOptimization() = "downgradeSearchPerformanceOptimization".downgrade()

    @Keep
    @JvmStatic
    fun downgradeSwitchDndNps() = "downgradeSwitchDndNps".downgrade()

    @JvmStatic
    fun downgradeVoiceMessage() = "downgradeVoiceMessage".downgrade()

    @JvmStatic
    fun downgradeEmojiDownload() = "downgradeEmojiDownload".downgrade()

    @JvmStatic
    fun downgradeAddUserDataMonitor() = "downgradeAddUserDataMonitor".downgrade()

    @JvmStatic
    fun downgradeNegativeReviewWarning() = "downgradeNegativeReviewWarning".downgrade()

    /** 未取到 provider 时一律返回 false */
    @JvmStatic
    fun withJM6170(key: String, defaultValue: Boolean): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6170", key, defaultValue)
            ?: false

    @JvmStatic
    fun downgradeTNModule() =
        "downgradeTNModule".downgrade()

    @JvmStatic
    fun withJM6190(key: String, defaultValue: Boolean): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6190", key, defaultValue)
            ?: false

    @JvmStatic
    fun withJM6200(key: String, defaultValue: Boolean): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6200", key, defaultValue)
            ?: false

    /**
     * Overload that hands false to the provider as the default; without a provider the result is
     * false either way.
     */
    @JvmStatic
    fun withJM6200(key: String): Boolean {
        return withJM6200(key,false)
    }

    @JvmStatic
    fun withJM6210(key: String, defaultValue: Boolean): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6210", key, defaultValue)
            ?: false

    @JvmStatic
    fun withJM6210(key: String): Boolean {
        return withJM6210(key,false)
    }

    /**
     * Each single-argument group method below passes false as the provider default, so it returns
     * true only when the provider returns true for that field.
     */
    @JvmStatic
    fun withJM6220(key: String): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6220", key, false)
            ?: false

    @JvmStatic
    fun withJM6230(key: String): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6220", key, false)
            ?: false

    @JvmStatic
    fun withJM6240(key: String): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6240", key, false)
            ?: false

    @JvmStatic
    fun withJM6250(key: String): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6250", key, false)
            ?: false

    @JvmStatic
    fun withJM6260(key: String): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6260", key, false)
            ?: false

    @JvmStatic
    fun withJM6270(key: String): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6270", key, false)
            ?: false

    @JvmStatic
    fun withJM6280(key: String): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6280", key, false)
            ?: false

    @JvmStatic
    fun withJM6290(key: String): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6290", key, false)
            ?: false

    @JvmStatic
    fun withJM6310(key: String): Boolean =
        AppConfig.getInst().mJMConfigProvider?.getSwitchAsBoolean("downgradeJM6310", key, false)
            ?: false

    /**
     * Single switches resume here, each reading the "isDowngrade" field under its own name with a
     * false default.
     */
    @JvmStatic
    fun downgradeSocketThreadPriority() = "downgradeSocketThreadPriority".downgrade()

    @JvmStatic
    fun downgradeAssistedAfterSalesCard() = "downgradeAssistedAfterSalesCard".downgrade()

    @JvmStatic
    fun downgradeFixConversationNote() = "downgradeFixConversationNote".downgrade()

    @JvmStatic
    fun downgradeFixMicroPayment() = "downgradeFixMicroPayment".downgrade()

    @JvmStatic
    fun downgradeDDTodoList() = "downgradeDDTodoList".downgrade()

    @JvmStatic
    fun downgradeFixMessagePopupWindowPosition() = "downgradeFixMessagePopupWindowPosition".downgrade()

    @JvmStatic
    fun downgradeMagicCardSkipInvalidSegment() = "downgradeMagicCardSkipInvalidSegment".downgrade()

    @JvmStatic
    fun downgradeTNOrderConfirmTemplate() = "downgradeTNOrderConfirmTemplate".downgrade()

    @JvmStatic
    fun downgradeConversationSplit() = "downgradeConversationSplit".downgrade()

    @JvmStatic
    fun downgradeTNBoolTemplate() = true
}
