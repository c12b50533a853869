/*
 * Runs chat-message translation against the HTTP backend and reports progress as TranslateStatus
 * entries to registered listeners. Public calls mark messages with status 0 on the caller's
 * thread, then do the blocking post on a dispatcher thread; results come back as status 1 with the
 * translated text, or as status 2 on failure, and every notification is posted to the main thread.
 * A batch fetch first asks the server for stored results, then issues single translations only for
 * pending messages that got none. Listeners decide what to do with a status;
 * updateMessageTranslateStatus copies one onto a message row.
 */
package jd.dd.translate

import androidx.annotation.UiThread
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.utils.GsonUtils
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.Callback
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.response.GetClientLanguageResponse
import jd.dd.network.response.TranslateResponse
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.translate.ITranslateManager.TranslateStatusChangeListener
import jd.dd.utils.runOnMainThread
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.concurrent.DDThreadFactory
import java.util.concurrent.CopyOnWriteArrayList

class TranslateManager : ITranslateManager {

    /**
     * Copy-on-write, so the main-thread notification loop iterates a snapshot while listeners are
     * added or removed from other threads; a listener added twice is notified twice.
     */
    private val translateStatusChangeListeners = CopyOnWriteArrayList<TranslateStatusChangeListener>()

    companion object {
        const val TAG = "TranslateManager"
        val gson: Gson = GsonUtils.getInstance().plainGson
    }

    /**
     * 获取客户端对应语言
     */
    override fun getClientLanguage(
        pin: String,
        waiterAppId: String,
        customer: String?,
        customerAppId: String?,
        callback: Callback<GetClientLanguageResponse>
    ) {
        // When this switch check returns true the call does nothing and the callback is never
        // invoked, so a caller must not wait on it.
        if (FallbackSwitch.withJM6260("DDSupportEnglishMessage")) {
            return
        }

        // The post below blocks, so the whole request runs on the dispatcher thread and the
        // callback is invoked there, not on the caller's thread.
        DDThreadFactory.obtainThreadDispatcher().request {
            try {
                val body: MutableMap<String, Any> = mutableMapOf()
                body["waiter"] = pin
                body["waiterAppId"] = waiterAppId
                // Null customer fields are sent as empty strings rather than left out of the body.
                body["customer"] = customer.orEmpty()
                body["customerAppId"] = customerAppId.orEmpty()
                val requestBody = RequestHelper.getRequestParam(pin, "getLangInfo4B", body)
                val responseBody = HttpRequestProxy.getInstance().post(requestBody)
                val responseObject: BaseResponse<GetClientLanguageResponse> =
                    gson.fromJson(responseBody, object : TypeToken<BaseResponse<GetClientLanguageResponse>>() {}.type)
                // Failure codes here and in the two private request methods: the server's code
                // when the response is not a success, -1002 when it succeeds without data, and -1
                // for any exception thrown while building, posting or parsing.
                if (!responseObject.isSuccess()) {
                    callback.onFailure(
                        responseObject.getCodeInt(),
                        "getClientLanguage failed msg: ${responseObject.message} subCode: ${responseObject.subCode}"
                    )
                    return@request
                }
                val data = responseObject.data
                if (data == null) {
                    callback.onFailure(
                        -1002,
                        "getClientLanguage failed data is null"
                    )
                    return@request
                }
                callback.onSuccess(data)
            } catch (e: Exception) {
                callback.onFailure(
                    -1,
                    "getClientLanguage failed ${e.message}"
                )
            }
        }
    }

    /**
     * 拉取翻译结果
     */
    @UiThread
    override fun fetchTranslateResult(
        pin: String,
        messageList: List<TbChatMessages>
    ) {
        if (FallbackSwitch.withJM6260("DDSupportEnglishMessage")) {
            return
        }

        // Every message id is queried, but only ids in needFetchMsgId get status notifications or
        // may be retranslated; messages for which isRightMsg is true are looked up without being
        // marked pending or failed.
        val totalMsgIdList: MutableList<String> = ArrayList()
        val needFetchMsgId: MutableList<String> = ArrayList()
        for (message in messageList) {
            totalMsgIdList.add(message.msgid)
            if (!LogicUtils.isRightMsg(message)) {
                needFetchMsgId.add(message.msgid)
            }
        }
        // Runs before the background request so listeners see status 0 first; an empty list sends
        // nothing.
        updateTranslateStatus(needFetchMsgId, 0)
        DDThreadFactory.obtainThreadDispatcher().request {
            queryTranslateResult(
                pin,
                totalMsgIdList,
                object : Callback<List<TranslateResponse?>> {
                    override fun onFailure(code: Int, message: String) {
                        LogUtils.e(TAG, "queryTranslateResult failed code:$code msg:$message")
                        // A failed batch query marks only the pending ids as status 2; no single
                        // translation is attempted for them.
                        handleQueryTranslateResultFailed(needFetchMsgId)
                    }

                    override fun onSuccess(data: List<TranslateResponse?>) {
                        handleQueryTranslateResultSuccess(pin, data, messageList, needFetchMsgId)
                    }
                }
            )
        }
    }

    /** 实时翻译消息 */
    override fun doTranslateMessage(
        pin: String,
        msgId: String,
        sourceLang: String,
        targetLang: String,
        sourceText: String,
        from: BaseMessage.Uid,
        updateStatus: Boolean
    ) {
        if (FallbackSwitch.withJM6260("DDSupportEnglishMessage")) {
            return
        }
        if (updateStatus) {
            // Batch retranslation passes false here because fetchTranslateResult has already
            // reported status 0 for those ids.
            updateTranslateStatus(listOf(msgId), 0)
        }
        DDThreadFactory.obtainThreadDispatcher().request {
            translateSingleMessage(
                pin,
                msgId,
                sourceLang,
                targetLang,
                sourceText,
                from,
                object : Callback<TranslateResponse> {
                    override fun onFailure(code: Int, message: String) {
                        LogUtils.e(TAG, "translateSingleMessage failed code:$code msg:$message")
                        updateTranslateStatus(listOf(msgId), 2)
                    }

                    override fun onSuccess(data: TranslateResponse) {
                        // A response missing either field counts as a failure, because
                        // updateTranslateSuccess would drop it and no final status would reach
                        // listeners for this message.
                        if (data.messageId == null || data.targetText == null) {
                            updateTranslateStatus(listOf(msgId), 2)
                            return
                        }
                        updateTranslateSuccess(listOf(data))
                    }
                }
            )
        }
    }

    /**
     * 翻译查询失败处理
     */
    private fun handleQueryTranslateResultFailed(needFetchMsgId: List<String>) {
        updateTranslateStatus(needFetchMsgId, 2)
    }

    /** 翻译查询成功处理 */
    private fun handleQueryTranslateResultSuccess(
        pin: String,
        responseList: List<TranslateResponse?>,
        messageList: List<TbChatMessages>,
        needUpdateMsgIdList: List<String>
    ) {
        // 更新查询到的消息列表
        updateTranslateSuccess(responseList)
        // 对没有翻译的消息进行翻译
        translateNoResultMessages(pin, responseList, messageList, needUpdateMsgIdList)
    }

    /**
     * 发起翻译
     */
    private fun translateNoResultMessages(
        pin: String, responseList: List<TranslateResponse?>,
        messageList: List<TbChatMessages>,
        needUpdateMsgIdList: List<String>
    ) {
        // Example: messages a, b, c with needUpdateMsgIdList b, c; if the response holds a and b
        // with targetText and nothing for c, translatedSet is {a, b} and only c is translated. An
        // entry with a messageId but null targetText stays out of the set, so that message is
        // translated again.
        val filter = responseList.filterNotNull()
        val translatedSet = filter.mapNotNull { translate ->
            translate.messageId?.takeIf {
                translate.targetText != null
            }
        }.toSet()

        val needTranslateList = mutableListOf<TbChatMessages>()

        messageList.forEach { msg ->
            val msgId = msg.msgid
            if (needTranslateNoResultRoamingMessage(translatedSet, msgId, needUpdateMsgIdList)) {
                needTranslateList.add(msg)
            }
        }

        // Each pending message without a result is translated from its stored lang into zh_CN,
        // with each one dispatched as its own request.
        needTranslateList.forEach {
            doTranslateMessage(
                pin,
                it.msgid,
                it.lang,
                "zh_CN",
                it.content,
                TranslateUtils.getUid(it),
                false
            )
        }
    }

    /**
     * 消息没有翻译结果且在待更新列表中时需要翻译
     */
    private fun needTranslateNoResultRoamingMessage(
        translatedSet: Set<String>,
        msgId: String,
        needUpdateMsgIdList: List<String>
    ): Boolean {
        // Both tests are needed: ids outside the pending list were never marked 0, and ids with a
        // result have already been reported as status 1.
        return !translatedSet.contains(msgId) && needUpdateMsgIdList.contains(msgId)
    }

    /**
     * 查询翻译结果
     */
    private fun queryTranslateResult(
        pin: String,
        msgIdList: List<String>,
        callback: Callback<List<TranslateResponse?>>
    ) {
        // Runs on the calling thread and blocks on the post; fetchTranslateResult calls it from
        // the dispatcher.
        try {
            val body: MutableMap<String, Any> = LinkedHashMap()
            // All ids go into one request as a single list.
            body["messageIds"] = msgIdList
            val requestBody =
                RequestHelper.getRequestParam(pin, "batchGetTranslateRes", body)
            val responseBody = HttpRequestProxy.getInstance().post(requestBody)
            val responseObject: BaseResponse<List<TranslateResponse>> =
                gson.fromJson(responseBody, object : TypeToken<BaseResponse<List<TranslateResponse?>?>?>() {}.type)
            if (!responseObject.isSuccess()) {
                callback.onFailure(
                    responseObject.getCodeInt(),
                    "queryTranslateResult failed msg: ${responseObject.message} subCode: ${responseObject.subCode}"
                )
                return
            }
            val data = responseObject.data
            if (data == null) {
                callback.onFailure(
                    -1002,
                    "queryTranslateResult failed data is null"
                )
                return
            }
            callback.onSuccess(data)
        } catch (e: Exception) {
            callback.onFailure(
                -1,
                "queryTranslateResult exception: ${e.message}"
            )
        }
    }

    /**
     * 翻译单条消息
     *
     * @param pin      登陆账号
     * @param msgId    消息id
     * @param origin   原始消息语言
     * @param target   目标语言
     * @param text     翻译文本
     * @param from     发信人id
     */
    private fun translateSingleMessage(
        pin: String,
        msgId: String,
        origin: String,
        target: String,
        text: String,
        from: BaseMessage.Uid,
        callback: Callback<TranslateResponse>
    ) {
        // Called only from the dispatcher block in doTranslateMessage, so the blocking post stays
        // off the caller's thread.
        try {
            val body: MutableMap<String, Any> = LinkedHashMap()
            body["messageId"] = msgId
            body["sourceLang"] = origin
            body["targetLang"] = target
            body["sourceText"] = text
            body["from"] = from
            val requestBody =
                RequestHelper.getRequestParam(pin, "ddInterNalTranslation", body)
            val responseBody = HttpRequestProxy.getInstance().post(requestBody)
            val responseObject: BaseResponse<TranslateResponse> =
                gson.fromJson(responseBody, object : TypeToken<BaseResponse<TranslateResponse?>?>() {}.type)
            if (!responseObject.isSuccess()) {
                callback.onFailure(
                    responseObject.getCodeInt(),
                    "translate failed msg: ${responseObject.message} subCode: ${responseObject.subCode}"
                )
                return
            }
            val data = responseObject.data
            if (data == null) {
                callback.onFailure(
                    -1002,
                    "translate failed data is null"
                )
                return
            }
            callback.onSuccess(data)
        } catch (e: Exception) {
            callback.onFailure(
                -1,
                "translate exception: ${e.message}"
            )
        }
    }

    override fun registerTranslateStatusChangeListener(listener: TranslateStatusChangeListener) {
        translateStatusChangeListeners.add(listener)
    }

    override fun unregisterTranslateStatusChangeListener(listener: TranslateStatusChangeListener) {
        translateStatusChangeListeners.remove(listener)
    }

    /**
     * 通知翻译状态变更
     */
    private fun updateTranslateStatus(statusList: List<TranslateStatus>) {
        // Listeners are always called on the main thread, whichever thread reported the change.
        runOnMainThread {
            for (listener in translateStatusChangeListeners) {
                listener.onChange(statusList)
            }
        }
    }

    /**
     * 更新翻译状态
     */
    internal fun updateTranslateStatus(messageIdList: List<String>, status: Int) {
        // An empty id list sends no notification, so listeners never receive an empty batch from
        // here.
        if (messageIdList.isEmpty()) {
            return
        }

        val updateList = messageIdList.map { messageId ->
            TranslateStatus(messageId, status)
        }

        updateTranslateStatus(updateList)
    }

    /**
     * 翻译更新成功，更新翻译值
     */
    internal fun updateTranslateSuccess(translateList: List<TranslateResponse?>) {
        if (translateList.isEmpty()) {
            return
        }

        // Entries lacking messageId or targetText are dropped, and a missing translateSysName
        // becomes an empty string; if nothing is left, listeners are not called.
        val updateList = translateList.filterNotNull().mapNotNull { translate ->
            translate.messageId?.let { messageId ->
                translate.targetText?.let { result ->
                    val system = translate.translateSysName.orEmpty()
                    TranslateStatus(messageId, 1, result, system)
                }
            }
        }

        if (updateList.isNotEmpty()) {
            updateTranslateStatus(updateList)
        }

    }

    /**
     * Only fields of the passed row object are changed; nothing is saved here.
     */
    override fun updateMessageTranslateStatus(translateStatus: TranslateStatus, tbChatMessages: TbChatMessages) {
        tbChatMessages.translateStatus = translateStatus.status
        when (translateStatus.status) {
            1 -> {
                tbChatMessages.chatTranslateContent = translateStatus.result
                tbChatMessages.chatTranslateSys = translateStatus.system
                tbChatMessages.hasTranslated = true
            }

            // Status 0 clears any earlier translation so no old text stays on the row while a new
            // request is pending.
            0 -> {
                tbChatMessages.chatTranslateContent = ""
                tbChatMessages.chatTranslateSys = ""
                tbChatMessages.hasTranslated = false
            }

            // Status 2 keeps whatever content and system were already on the row; any status other
            // than 0, 1 or 2 only sets translateStatus.
            2 -> {
                tbChatMessages.hasTranslated = true
            }
        }
    }
}
