package jd.dd.waiter.intent

import jd.dd.contentproviders.data.entity.ChatListEntity
import jd.dd.model.ConversationModel
import jd.dd.network.tcp.protocol.bodybean.ConversationTag
import jd.dd.waiter.v3.timing.UnansweredTimerPojo

/**
 * 对话列表的意图
 * 定义用户的操作或系统事件
 */
sealed class ConversationListIntent {
    /**
     * 加载多个对话
     * @param pin 用户标识
     * @param type 对话类型
     */
    data class LoadConversations(val pin: String, val type: Int) : ConversationListIntent()

    /**
     * 刷新对话列表
     * @param pin 用户标识
     */
    data class RefreshConversation(val pin: String) : ConversationListIntent()

    /**
     * 清除对话
     * @param pin 用户标识
     */
    data class ClearConversations(val pin: String) : ConversationListIntent()

    /**
     * 启动对话计时
     * @param pin 用户标识
     */
    data class StartConversationTiming(
        val pin: String,
        val chatList: List<ChatListEntity>
    ) : ConversationListIntent()

    /**
     * 消息变化后刷新对话
     * @param pin 用户标识
     * @param key 变化的键
     */
    data class RefreshAfterMessageChange(val pin: String, val venderId: String, val key: String, val pojo: UnansweredTimerPojo) :
        ConversationListIntent()

    /**
     * 过滤对话列表
     * @param pin 用户标识
     * @param filter 过滤条件
     */
    data class FilterConversations(val pin: String, val filter: Int) : ConversationListIntent()

    /**
     * 添加或更新对话
     * @param conversation 对话数据
     */
    data class AddOrUpdateConversation(val conversation: ConversationModel) : ConversationListIntent()

    /**
     * 更新会话标记
     * @param conversationId 会话业务标识
     * @param venderId 商家业务标识
     * @param mark 会话标记
     */
    data class MarkConversation(val conversationId: String, val venderId: String, val mark: Int) : ConversationListIntent()

    /**
     * 置顶会话
     */
    data class PinConversation(val conversationId: String, val venderId: String, val isPinned: Boolean) : ConversationListIntent()

    /**
     * 删除会话
     * @param conversationId 会话业务标识
     * @param venderId 商家业务标识
     */
    data class DeleteConversation(val conversationId: String, val venderId: String) : ConversationListIntent()

    /**
     * 更新标签
     * @param conversationTags 标签列表
     */
    data class UpdateConversationTags(val conversationTags: List<ConversationTag>) : ConversationListIntent()

    /**
     * 撤回消息更新计时
     * @param pin 用户标识
     * @param msgId 消息ID
     */
    data class UpdateTimerAfterRevoke(val pin: String, val msgId: String) : ConversationListIntent()
}
