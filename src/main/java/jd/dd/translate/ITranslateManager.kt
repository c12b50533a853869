/*
 * Declares the translation contract for chat messages: looking up a client's language, fetching
 * stored translation results for a batch of messages, translating one message on demand, and
 * writing a reported status onto a message row. Status changes reach registered listeners as
 * lists, so one notification can cover many messages.
 */
package jd.dd.translate

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.newhttp.Callback
import jd.dd.network.response.GetClientLanguageResponse
import jd.dd.network.tcp.protocol.BaseMessage

interface ITranslateManager {

    /**
     * 获取客户端对应语言
     */
    fun getClientLanguage(
        pin: String,
        waiterAppId: String,
        customer: String?,
        customerAppId: String?,
        callback: Callback<GetClientLanguageResponse>
    )

    /**
     * 拉取翻译结果
     */
    fun fetchTranslateResult(
        pin: String,
        messageList: List<TbChatMessages>
    )

    /** 实时翻译消息 */
    fun doTranslateMessage(
        pin: String,
        msgId: String,
        sourceLang: String,
        targetLang: String,
        sourceText: String,
        from: BaseMessage.Uid,
        updateStatus: Boolean = true
    )

    /**
     * 更新消息翻译状态
     */
    fun updateMessageTranslateStatus(
        translateStatus: TranslateStatus,
        tbChatMessages: TbChatMessages
    )

    /**
     * 注册翻译状态变更监听器
     */
    fun registerTranslateStatusChangeListener(listener: TranslateStatusChangeListener)

    /**
     * 取消注册翻译状态监听器
     */
    fun unregisterTranslateStatusChangeListener(listener: TranslateStatusChangeListener)

    /**
     * Receives a batch of per-message statuses in one call; in TranslateManager it is always
     * invoked on the main thread.
     */
    fun interface TranslateStatusChangeListener {
        fun onChange(statusList: List<TranslateStatus>)
    }
}
