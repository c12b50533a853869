/*
 * Holds a chat session's identity (appId, pin, venderId and an optional sid) together with the
 * tags attached to it. It is built either from a TCP down event body or from a chat_session_close
 * message. Callers query tags by integer type through contains or hasTag. They use
 * verifyChattingUser to check whether a given pin, appId and venderId belong to this session.
 */
package jd.dd.network.tcp.protocol.bodybean

import jd.dd.network.tcp.protocol.down.TcpDownEvent
import jd.dd.network.tcp.protocol.down.chat_session_close
import jd.dd.utils.anyNullOrEmpty
import jd.dd.waiter.util.eqIgnoreCase

data class ConversationTag(
    val appId: String?,
    val pin: String?,
    val venderId: String?,
    val sid: String? = null,
    val items: List<ConversationTagItem>? = null,
    val lastMessageTimestamp: Long = 0L
) {
    companion object {
        const val TYPE_NEGATIVE_REVIEW_WARNING = 1 // 负面评价警告

        @JvmStatic
        fun fromTcpDownEventBody(eventBody: TcpDownEvent.Body): ConversationTag {
            // lastMessageTimestamp is not passed, so it stays 0L.
            return ConversationTag(
                eventBody.appId,
                eventBody.pin,
                eventBody.venderId,
                eventBody.sessionId,
                eventBody.items?.map { ConversationTagItem(it.type, it.name, it.extraData) }
            )
        }
        /**
         * Only the four identity fields are copied, so items stays null and every tag query on the
         * result returns false.
         */
        fun fromChatSessionClose(chatSessionClose: chat_session_close): ConversationTag {
            return ConversationTag(
                chatSessionClose.body?.appId, chatSessionClose.body?.pin,
                chatSessionClose.body?.venderId,chatSessionClose.body?.sid)
        }

    }
    data class ConversationTagItem(
        val type: Int,
        val name: String?,
        val extraData: String?
    )

    /**
     * Scans the items in order and returns true at the first one whose type matches; a null or
     * empty list gives false.
     */
    fun contains(type: Int): Boolean {
        items?.forEach {
            if (it?.type == type) {
                return true
            }
        }
        return false
    }

    fun hasTag(type: Int): Boolean = this.contains(type)
    /**
     * 验证会话用户
     */
    fun verifyChattingUser(inPin: String?, inAppId: String?, inVenderId: String?): Boolean {
        // A null or empty value on either side rejects the match, so two records that both lack an
        // id never count as the same user.
        if (anyNullOrEmpty(inAppId, inPin, inVenderId, this.appId, this.pin, this.venderId)) {
            return false
        }
        return (inAppId.eqIgnoreCase(this.appId)
                && inPin.eqIgnoreCase(this.pin)
                && inVenderId.eqIgnoreCase(this.venderId))

    }
}
