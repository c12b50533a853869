/*
 * Turns a queried page of chat_message records into TbChatMessages rows for one waiter: it keeps
 * only message bodies that are chat messages, tidies text and template2 content, fills the history
 * columns, stores the batch through ChatDbHelper and returns that same list.
 */
package jd.dd.network

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.up.chat_message
import jd.dd.utils.BaseGson
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.util.StringUtils

object ResponseUtils {


    const val TAG = "ResponseUtils"

    /**
     * 处理返回的消息记录（会存入到db）
     * @param waiter pin
     */
    @JvmStatic
    fun handleQueryLogs(messageList: List<chat_message?>?, waiter: String?): List<TbChatMessages> {
        // A null or empty list, or a missing waiter, returns a fresh empty list without touching
        // the database.
        if (messageList == null || messageList.isEmpty() || waiter == null || waiter.isEmpty()) {
            return ArrayList<TbChatMessages>()
        }
        val chatMessages: MutableList<TbChatMessages> = ArrayList()
        val len = messageList.size
        for (i in 0 until len) {
            val message = messageList[i]
            val chatMessage: TbChatMessages? = message?.body
            if (chatMessage == null) {
                continue
            }
            //只保留聊天消息
            if (!CommonUtil.isChatMsg(chatMessage)) {
                continue
            }
            if ("text" == chatMessage.type) {
                chatMessage.content = StringUtils.trimYaoping(chatMessage.content)
            }
            // Only a template2 message with non-null data gets _data set from the Gson JSON of
            // data; any other message keeps its _data unchanged.
            if ("template2" == chatMessage.type) {
                if (chatMessage.data != null) {
                    //data字段转为json字符串保存到_data
                    chatMessage._data = BaseGson.instance().gson().toJson(chatMessage.data)
                }
            }
            chatMessage.fillHistoryColumn(waiter, messageList[i])
            chatMessages.add(chatMessage)
        }
        // Saving happens once for the whole filtered list, even when every entry was skipped and
        // the list is empty.
        ChatDbHelper.saveChatMessageList(waiter, chatMessages)
        return chatMessages
    }

}
