/*
 * Answers online downgrade switches: each getter passes its own name as the config key, with the
 * fixed field "isDowngrade", to the provider taken from AppConfig, and returns the result as a
 * Boolean. Every getter here supplies false as the default, so a missing provider makes all of
 * them return false. Callers holding an IFallbackConfig see only the interface getters, while the
 * last two getters can be reached only through this object.
 */
package jd.dd.v3.utils

import jd.dd.dependency.IJMConfigProvider
import jd.dd.waiter.AppConfig

/**
 * 线上降级开关, 每个开关读取对应 key 下的 isDowngrade 配置。
 */
object FallbackConfig : IFallbackConfig {
    /**
     * Read once, when the object is first touched; a provider set on AppConfig after that is not
     * seen here, so these switches would keep returning their defaults.
     */
    val provider: IJMConfigProvider? = AppConfig.getInst().mJMConfigProvider
    /**
     * The receiver string is the switch key; when provider is null the safe call yields null and
     * the elvis falls back to defaultValue.
     */
    private fun String.downgrade(defaultValue: Boolean): Boolean {
        return provider?.getSwitchAsBoolean(this, "isDowngrade", defaultValue) ?: defaultValue
    }
    /**
     * Deprecated at the default warning level, so callers still compile but get a warning, and the
     * switch still reads its key.
     */
    @Deprecated("商家引流消息拦截治理上线已超过 180 天")
    override fun downgradeMessageDiversionIntercept() =
        "downgradeMessageDiversionIntercept".downgrade(false)
    @Deprecated("辱骂/引流消息拦截治理(-9/-10)上线已超过 180 天")
    override fun downgradeMessageAbuseIntercept() =
        "downgradeMessageAbuseIntercept".downgrade(false)
    @Deprecated("未解决挽回快捷入口上线已超过 180 天")
    override fun downgradeUnresolvedRecover() =
        "downgradeUnresolvedRecover".downgrade(false)
    @Deprecated("邀请开票插件上线已超过 180 天")
    override fun downgradeInvoicePlugin() =
        "downgradeInvoicePlugin".downgrade(false)
    @Deprecated("魔法师图文卡片右侧按钮展示上线已超过 180 天")
    override fun downgradeMagicCardImageTextButton() =
        "downgradeMagicCardImageTextButton".downgrade(false)
    @Deprecated("异常反馈单选及其他原因填写上线已超过 180 天")
    override fun downgradeNegativeFeedbackSpecificReason() =
        "downgradeNegativeFeedbackSpecificReason".downgrade(false)
    @Deprecated("网络层 v1 基线埋点上线已超过 180 天")
    override fun downgradeNetMetricsInstrumentation() =
        "downgradeNetMetricsInstrumentation".downgrade(false)
    @Deprecated("快捷短语点击上报上线已超过 180 天")
    override fun downgradePhraseTrackReport() =
        "downgradePhraseTrackReport".downgrade(false)
    override fun downgradeOrderDecryptPlaintextParam() =
        "downgradeOrderDecryptPlaintextParam".downgrade(false)
    @Deprecated("chatSpider TCP 长链抓包代理上线已超过 180 天")
    override fun downgradeChatSpiderProxy() =
        "downgradeChatSpiderProxy".downgrade(false)
    @Deprecated("店铺违规处理中标签上线已超过 180 天")
    override fun downgradeStoreViolationTag() =
        "downgradeStoreViolationTag".downgrade(false)
    override fun downgradeOrgGroupOpenTransferTip() =
        "downgradeOrgGroupOpenTransferTip".downgrade(false)
    @Deprecated("组织架构技能组 open 屏蔽转接上线已超过 180 天")
    override fun downgradeOrgGroupOpenTransferFilter() =
        "downgradeOrgGroupOpenTransferFilter".downgrade(false)
@Deprecated("自营/供应商小额打款商品维度改造上线已超过 180 天")
override fun downgradeSelfMicroTransfer() =
    "downgradeSelfMicroTransfer".downgrade(false)
@Deprecated("ZScript 调试面板现代化改造上线已超过 180 天")
override fun downgradeZScriptModernSheet() =
    "downgradeZScriptModernSheet".downgrade(false)
    override fun downgradeTodoTypeTreeScene() =
        "downgradeTodoTypeTreeScene".downgrade(false)
    @Deprecated("POP拉黑功能优化(接口Repo迁移+举报forceCan门槛+加黑弹窗改版与拉黑记录列表)降级上线已超过 180 天")
    override fun downgradeBlacklistOptimize() =
        "downgradeBlacklistOptimize".downgrade(false)
    @Deprecated("店铺异常状态弹窗富文本渲染上线已超过 180 天")
    override fun downgradeViolationToastRichText() =
        "downgradeViolationToastRichText".downgrade(false)
    @Deprecated("语音播放竞态问题修复上线已超过 180 天")
    override fun downgradeVoicePlaybackRaceFix() =
        "downgradeVoicePlaybackRaceFix".downgrade(false)
    /**
     * Not declared in IFallbackConfig, so only code that calls FallbackConfig directly can read
     * this switch.
     */
    fun downgradeViolationPinMask() =
        "downgradeViolationPinMask".downgrade(false)
    fun downgradeEimCustomer() =
        "downgradeEimCustomer".downgrade(false)
}
