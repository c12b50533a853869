/*
 * Holds the colors and fixed strings used to show an intercepted message, and picks the rule-link
 * prefix by intercept code. Only code -19 counts as quality and gets QUALITY_RULE_PREFIX; every
 * other code gets RISK_RULE_PREFIX.
 */
package jd.dd.waiter.ui.chat.utils

import androidx.annotation.ColorInt
import jd.dd.model.MessageInterceptInfo
import kotlin.jvm.JvmStatic

object MessageInterceptDisplay {

    @ColorInt
    const val COLOR_TITLE = 0xFF1C1D1F.toInt()
    @ColorInt
    const val COLOR_BODY = 0xFF595959.toInt()
    @ColorInt
    const val COLOR_BLUE = 0xFF3768FA.toInt()
    @ColorInt
    const val COLOR_BUTTON_GRAY = 0xFF515357.toInt()

    const val QUALITY_RULE_PREFIX = "详细平台政策见："
    const val RISK_RULE_PREFIX = "点击查看规则详情："

    const val VIOLATION_BODY =
        "当前消息可能包含辱骂、诋毁、讽刺等引起消费者不满的服务态度问题，针对重复违规行为" +
            "若平台多次审核属实后，示例公司有权视违规程度采取包括但不限于扣除违约金、店铺屏蔽、全店商品下架等处理措施。"
    const val VIOLATION_RULE_TEXT = "点击查看规则详情"
    const val VIOLATION_TITLE_FALLBACK = "违规消息发送失败"

    const val RULE_TEXT = "《消息服务规则》"
    const val FEEDBACK_PREFIX = "，如有疑义请点击"
    const val FEEDBACK_TEXT = "异常反馈"

    /** 质检类 -19 用「详细平台政策见：」，其余用「点击查看规则详情：」。 */
    @JvmStatic
    fun rulePrefix(interceptCode: Int): String =
        if (isQualityCode(interceptCode)) QUALITY_RULE_PREFIX else RISK_RULE_PREFIX

    /**
     * Joins prefix, rule title and feedback text into one line, so the -19 case reads
     * QUALITY_RULE_PREFIX + RULE_TEXT + FEEDBACK_PREFIX + FEEDBACK_TEXT.
     */
    @JvmStatic
    fun detailText(interceptCode: Int): String =
        rulePrefix(interceptCode) + RULE_TEXT + FEEDBACK_PREFIX + FEEDBACK_TEXT

    /**
     * Delegates to the isViolationCode extension declared in the scope of MessageInterceptInfo.
     */
    @JvmStatic
    fun isViolationCode(interceptCode: Int): Boolean =
        with(jd.dd.model.MessageInterceptInfo) { interceptCode.isViolationCode() }

    @JvmStatic
    fun isQualityCode(interceptCode: Int): Boolean =
        interceptCode == -19
}
