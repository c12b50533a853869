/*
 * Carries an intercepted original chat message together with its related system message.
 */
package jd.dd.model

import jd.dd.database.framework.dbtable.TbChatMessages

data class MessageInterceptEvent(
        val originalMessage: TbChatMessages,
        val systemMessage: TbChatMessages
)
