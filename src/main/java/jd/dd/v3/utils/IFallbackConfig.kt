/*
 * Declares the switch getters, so callers can depend on this interface rather than on the
 * FallbackConfig object itself. FallbackConfig implements each one by reading the "isDowngrade"
 * field under a key spelled the same as the method name, so the key string and the method name are
 * kept identical by hand.
 */
package jd.dd.v3.utils

/**
 * 线上降级开关 —— 对外能力声明。
 */
interface IFallbackConfig {
    fun downgradeMessageDiversionIntercept(): Boolean

    fun downgradeMessageAbuseIntercept(): Boolean

    fun downgradeUnresolvedRecover(): Boolean

    fun downgradeOrderDecryptPlaintextParam(): Boolean

    fun downgradeStoreViolationTag(): Boolean

    fun downgradeOrgGroupOpenTransferTip(): Boolean

    fun downgradeTodoTypeTreeScene(): Boolean

    fun downgradeOrgGroupOpenTransferFilter(): Boolean

    fun downgradeVoicePlaybackRaceFix(): Boolean

    fun downgradeChatSpiderProxy(): Boolean

    fun downgradeInvoicePlugin(): Boolean

    fun downgradeMagicCardImageTextButton(): Boolean

    fun downgradeViolationToastRichText(): Boolean

    fun downgradeNegativeFeedbackSpecificReason(): Boolean

    fun downgradePhraseTrackReport(): Boolean

    fun downgradeNetMetricsInstrumentation(): Boolean

    fun downgradeZScriptModernSheet(): Boolean

    fun downgradeSelfMicroTransfer(): Boolean

    fun downgradeBlacklistOptimize(): Boolean
}
