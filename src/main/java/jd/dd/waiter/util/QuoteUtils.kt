/*
 * Builds the one-line preview of a quoted chat message: a sender name, a colon and a short body,
 * with the result passed through parseSmily.
 */
package jd.dd.waiter.util

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.R
import jd.dd.waiter.ui.main.LogicHelper
import kotlin.jvm.JvmStatic

object QuoteUtils {

    /**
     * Only text shows its real content. Image and video become fixed labels, voice shows duration
     * text unless the fallback switch downgrades it, and null or other types give an empty body.
     */
    private fun getMessageContent(messages: TbChatMessages?): CharSequence = when (messages?.type) {
        "text" -> messages?.content ?: ""
        "image" -> "[图片]"
        "video" -> "[视频]"
        "voice" -> if (FallbackSwitch.downgradeVoiceMessage()) "" else LogicHelper.getContentWithVoice(
            messages?.duration ?: 0L
        )

        else -> ""
    }

    @JvmStatic
    fun getQuoteName(messages: TbChatMessages?) = if (LogicHelper.isRightMsg(messages)) {
        val pin = messages?.from2
        if (LogicHelper.isDdSystem(pin)) {
            StringUtils.string(R.string.dd_system_message)
        } else {
            messages?.userInfo?.nickname ?: pin ?: ""
        }
    } else {
        "顾客"
    }

    @JvmStatic
    fun getQuoteShowContent(messages: TbChatMessages?): CharSequence {
        val content = "${getQuoteName(messages)}: ${getMessageContent(messages)}"
        // Falls back to the plain text when parsing returns null.
        return StringUtils.parseSmily(content) ?: content
    }
}
