/*
 * Bundles a conversation, the message item left after a revoke, and an optional message used for
 * timing.
 */
package jd.dd.model

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.database.framework.dbtable.TbConversation

class TimerDataAfterRevoke(
        val messages: TbChatMessages,//撤回消息后的消息item
        val tbConversation: TbConversation,
        val messageForTiming: TbChatMessages?//发送消息，用来定时
)
