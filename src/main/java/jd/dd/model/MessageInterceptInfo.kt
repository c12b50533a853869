/*
 * Defines the extraInfo keys that link an intercepted original message and its system message to
 * each other, with helpers to write, clear and test them. Writers go through ensureExtraInfo,
 * which creates the map on first use, and clearInterceptInfo drops the map again once it is empty.
 * Readers parse interceptCode as an Int: -9 and -10 are violations, -17 is also resendable, and
 * -19 is only an intercept code.
 */
package jd.dd.model

import jd.dd.database.framework.dbtable.MessageExtraInfoMap
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.v3.utils.FallbackConfig

/**
 * 消息拦截相关的 [TbChatMessages.extraInfo] 字段协议。
 *
 * 原消息与系统消息的 extraInfo 里写入互相引用的 msgId 以及拦截原因码。
 */
object MessageInterceptInfo {

    const val KEY_SYSTEM_MSG_ID = "systemMsgId"
    const val KEY_RELATED_MSG_ID = "relatedMsgId"
    const val KEY_INTERCEPT_CODE = "interceptCode"
    const val KEY_RULE_URL = "ruleUrl"
    const val KEY_TITLE = "title"

    /**
     * 向原消息写入"关联的系统消息 msgId"与"原因码"。
     * 供被拦截的原消息使用。
     */
    @JvmStatic
    fun putOriginalInfo(message: TbChatMessages, reasonCode: Int, systemMsgId: String) {
        // After the first call, ensureExtraInfo returns the same map, so both keys end up in one
        // map.
        message.ensureExtraInfo().put(KEY_INTERCEPT_CODE, reasonCode.toString())
        message.ensureExtraInfo().put(KEY_SYSTEM_MSG_ID, systemMsgId)
    }

    /**
     * 为系统消息写入"关联的原消息 msgId"与"原因码"。
     * 供系统消息使用。
     */
    @JvmStatic
    fun putSystemInfo(message: TbChatMessages, reasonCode: Int, originalMsgId: String, ruleUrl: String?, title: String?) {
        message.ensureExtraInfo().put(KEY_INTERCEPT_CODE, reasonCode.toString())
        message.ensureExtraInfo().put(KEY_RELATED_MSG_ID, originalMsgId)
        // A null or empty ruleUrl or title is skipped, so any value already stored under that key
        // stays in place.
        if (!ruleUrl.isNullOrEmpty()) {
            message.ensureExtraInfo().put(KEY_RULE_URL, ruleUrl)
        }
        if (!title.isNullOrEmpty()) {
            message.ensureExtraInfo().put(KEY_TITLE, title)
        }
    }

    /**
     * 清除拦截关联信息
     */
    @JvmStatic
    fun clearInterceptInfo(message: TbChatMessages) {
        message.extraInfo?.let {
            it.remove(KEY_INTERCEPT_CODE)
            it.remove(KEY_SYSTEM_MSG_ID)
            it.remove(KEY_RELATED_MSG_ID)
            it.remove(KEY_RULE_URL)
            it.remove(KEY_TITLE)
        }
        // If the map held only intercept keys, it is now empty and is set to null, so the message
        // has no extraInfo at all.
        if (message.extraInfo?.isEmpty() == true) {
            message.extraInfo = null
        }
    }

    /**
     * True only for a parseable intercept code plus a non-empty systemMsgId. For example, code
     * "-19" with systemMsgId "m1" gives true, while a non-numeric code gives false.
     */
    @JvmStatic
    fun isInterceptedOriginal(message: TbChatMessages?): Boolean {
        val interceptCode = message?.extraInfo?.get(KEY_INTERCEPT_CODE)?.toIntOrNull() ?: return false
        return interceptCode.isInterceptCode() && !message.extraInfo?.get(KEY_SYSTEM_MSG_ID).isNullOrEmpty()
    }

    /**
     * Mirrors the check above but keys on relatedMsgId, which putSystemInfo writes.
     */
    @JvmStatic
    fun isInterceptSystemMessage(message: TbChatMessages?): Boolean {
        val interceptCode = message?.extraInfo?.get(KEY_INTERCEPT_CODE)?.toIntOrNull() ?: return false
        return interceptCode.isInterceptCode() && !message.extraInfo?.get(KEY_RELATED_MSG_ID).isNullOrEmpty()
    }

    /**
     * 判断拦截原因码是否为可重发的原因码（违规原因码或 -17）
     */
    @JvmStatic
    fun Int.isResendableIntercept(): Boolean {
        return this.isViolationCode() || this == -17
    }

    /**
     * 判断消息是否为可重发的拦截消息
     */
    @JvmStatic
    fun TbChatMessages?.isResendableIntercept(): Boolean {
        this ?: return false
        val interceptCode = this.extraInfo?.get(KEY_INTERCEPT_CODE)?.toIntOrNull() ?: return false
        return interceptCode.isResendableIntercept()
    }

    /**
     * 判断拦截原因码是否为违规原因码
     */
    @JvmStatic
    fun Int.isViolationCode(): Boolean {
        return this == -9 || this == -10
    }

    /**
     * 判断消息是否为违规拦截消息
     */
    @JvmStatic
    fun TbChatMessages?.isViolationCode(): Boolean {
        this ?: return false
        val interceptCode = this.extraInfo?.get(KEY_INTERCEPT_CODE)?.toIntOrNull() ?: return false
        return interceptCode.isViolationCode()
    }

    /**
     * 是否为拦截消息原因
     */
    @JvmStatic
    fun Int.isInterceptCode(): Boolean {
        return when (this) {
            -17,
            -19,
            -9,
            -10 -> true
            else -> false
        }
    }

    /**
     * 判断拦截原因码是否为降级原因码
     */
    @JvmStatic
    fun Int.isInterceptDowngraded(): Boolean {
        // Violation codes -9 and -10 follow the abuse switch. Every other code, including -17, -19
        // and codes outside the intercept set, follows the diversion switch.
        return when {
            this.isViolationCode() -> FallbackConfig.downgradeMessageAbuseIntercept()
            else -> FallbackConfig.downgradeMessageDiversionIntercept()
        }
    }

    /**
     * 判断消息是否为降级拦截消息
     */
    @JvmStatic
    fun TbChatMessages?.isInterceptDowngraded(): Boolean {
        // Unlike the other nullable checks, a null message or a missing or non-numeric code counts
        // as downgraded.
        this ?: return true
        val interceptCode = this.extraInfo?.get(KEY_INTERCEPT_CODE)?.toIntOrNull() ?: return true
        return interceptCode.isInterceptDowngraded()
    }

    private fun TbChatMessages.ensureExtraInfo(): MessageExtraInfoMap {
        // The new map is assigned back to the message, so later puts reach the same instance.
        return this.extraInfo ?: MessageExtraInfoMap().also { this.extraInfo = it }
    }
}
