/*
 * Callbacks through which an assistant updates the chat view. GroupChattingAssistant adds its sent
 * messages with isSelf true.
 */
package jd.dd.waiter.v3.chatting.assisant

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.BaseMessage

interface IChattingViewDelegate {

    /**
     * 加载完成草稿
     */
    fun onDraftLoaded(draft: String?)

    /**
     * 增加一条聊天消息
     */
    fun addChatMessage(chat_message: BaseMessage,isSelf: Boolean)

    /**
     * 删除一条聊天消息
     */
    fun removeChatMessage(chatMessage : TbChatMessages)

}
