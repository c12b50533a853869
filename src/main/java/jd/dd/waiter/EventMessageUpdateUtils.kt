/*
 * Applies updates carried by downstream TCP events to chat messages already stored locally.
 * updateEventMessage checks the event body's type and subtype, then builds a handler that pairs
 * the target message id with an interceptor. It loads that message for the recipient pin, lets the
 * interceptor change it in place, and saves it back. Risk warning syncs set a risk name, config
 * events merge a card change by timestamp, and translate callbacks record translated text. Invalid
 * payloads and missing local messages leave the store unchanged, and failures are only logged.
 */
package jd.dd.waiter

import android.text.TextUtils
import androidx.annotation.WorkerThread
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.down.TcpDownEvent
import jd.dd.network.tcp.protocol.up.chat_message
import jd.dd.utils.BaseGson
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.util.LogUtils

object EventMessageUpdateUtils {
    const val TAG = "EventMessageUpdateUtils"

    /**
     * Both fields must be non-null for updateLocalMessage to do anything.
     */
    data class EventMessageUpdateHandler(val msgId : String?, val interceptor : EventMessageUpdateInterceptor?)

    /**
     * Implementations only mutate the loaded row; persisting it is left to the caller.
     */
    interface EventMessageUpdateInterceptor {
        fun updateMessage(message: TbChatMessages)
    }

    @JvmStatic
    fun getEventMessageUpdateHandler(tcpDownEvent: TcpDownEvent): EventMessageUpdateHandler? {
        val body = tcpDownEvent.body ?: return null
        // The dispatch below repeats the same type checks, so the two must stay in step: a
        // sys_data body whose subType is not risk_warn_syn stops here and returns null.
        if (!needUpdateEventMessage(body)) return null

        return when {
            body.type == "sys_data" && body.subType == "risk_warn_syn" -> {
                getNegativeServiceWarningInterceptor(body)
            }
            body.type == "config" -> {
                getMagicCardChangeInterceptor(body)
            }
            body.type == "dd_translate_callback_tob" -> {
                getTranslateInfoInterceptor(body)
            }
            else -> {
                null
            }
        }
    }

    private fun getMagicCardChangeInterceptor(body: TcpDownEvent.Body): EventMessageUpdateHandler? {
        // The anonymous interceptor captures body, so the change is read again from the event when
        // updateMessage runs.
        if (body.data?.tplData?.change == null || TextUtils.isEmpty(body.data?.tplData?.change?.msgId)) {
            LogUtils.e(TAG, "getMagicCardChangeInterceptor data invalid")
            return null
        }
        return EventMessageUpdateHandler(body.data.tplData.change.msgId, object : EventMessageUpdateInterceptor {
            override fun updateMessage(message: TbChatMessages) {
                handleMagicCardMsgChangedData(body.data.tplData.change, message)
            }
        })
    }

    private fun getNegativeServiceWarningInterceptor(body: TcpDownEvent.Body): EventMessageUpdateHandler? {
        // A missing payload, message id or risk name yields no handler, and unlike the other two
        // kinds nothing is logged.
        if (body.data?.msgLoad == null || TextUtils.isEmpty(body.data?.msgLoad?.messageId) || TextUtils.isEmpty(body.data?.msgLoad?.riskName)) {
            return null
        }
        return EventMessageUpdateHandler(body.data.msgLoad.messageId, object : EventMessageUpdateInterceptor {
            override fun updateMessage(message: TbChatMessages) {
                message.riskName = body.data.msgLoad.riskName
            }
        })
    }

    private fun getTranslateInfoInterceptor(body: TcpDownEvent.Body): EventMessageUpdateHandler? {
        val data = body.data
        // Only the message id and the target text are required; translateSysName may be null.
        if (data == null || TextUtils.isEmpty(data.messageId) || TextUtils.isEmpty(data.targetText)) {
            LogUtils.e(TAG, "getTranslateInfoInterceptor data invalid")
            return null
        }
        return EventMessageUpdateHandler(data.messageId, object : EventMessageUpdateInterceptor {
            override fun updateMessage(message: TbChatMessages) {
                handleB2CMessageTranslated(data.targetText, data.translateSysName, message)
            }
        })
    }

    fun handleB2CMessageTranslated(chatTranslateContent: String, translateSysName: String?, messages: TbChatMessages) {
        messages.hasTranslated = true
        messages.chatTranslateContent = chatTranslateContent
        // A null system name falls back to a fixed label.
        messages.chatTranslateSys = translateSysName ?: "大模型翻译"
    }

    // Stores the change only when none is stored yet or it is newer than the stored one
    fun handleMagicCardMsgChangedData(change: chat_message.Change, messages: TbChatMessages) {
        // With a stored changedTimestamp of 100, an incoming change at 90 or 100 is ignored and
        // one at 120 replaces it.
        if (TextUtils.isEmpty(messages._change) || change.timestamp > messages.changedTimestamp) {
            messages._change = BaseGson.instance().gson().toJson(change, chat_message.Change::class.java)
            messages.changedTimestamp = change.timestamp
        }
    }

    @JvmStatic
    fun needUpdateEventMessage(body: TcpDownEvent.Body): Boolean {
        // A null type means no update.
        val type = body.type ?: return false
        return when (type) {
            "sys_data" -> {
                body.subType == "risk_warn_syn"
            }
            "config", "dd_translate_callback_tob" -> {
                true
            }
            else -> false
        }
    }

    @JvmStatic
    public fun updateEventMessage(tcpDownEvent: TcpDownEvent) {
        val eventMessageUpdateHandler = getEventMessageUpdateHandler(tcpDownEvent)
        // The recipient pin serves as the site uid; a null handler passes a null id and
        // interceptor, so nothing is written.
        updateLocalMessage(tcpDownEvent.to?.pin, eventMessageUpdateHandler?.msgId, eventMessageUpdateHandler?.interceptor)
    }

    @WorkerThread
    private fun updateLocalMessage(siteUid: String?, msgId: String?, interceptor: EventMessageUpdateInterceptor?) {
        // The database is read and written here, hence the worker-thread annotation.
        if (msgId == null || interceptor == null) return
        try {
            val chatMessageByMsgId = ChatDbHelper.getChatMessageByMsgId(siteUid, msgId)
            if (chatMessageByMsgId != null) {
                interceptor.updateMessage(chatMessageByMsgId)
                // Without this save, the mutation would stay only on the in-memory object.
                ChatDbHelper.saveOrUpdateChatMessage(chatMessageByMsgId, siteUid)
            } else {
                LogUtils.e(TAG, "updateLocalMessage local msg not exist")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "updateLocalMessage failed ${e.message}")
        }
    }
}
