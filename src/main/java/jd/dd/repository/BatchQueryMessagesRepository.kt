/*
 * Looks up a batch of specific chat messages in one customer conversation and returns them as
 * TbChatMessages rows. buildRequestBody assembles the terminal, uid, customer, customer app and
 * filter entries. batchQueryMessages posts them as queryBatchLastLogs, parses the reply into
 * chat_message objects with BaseGson's Gson and passes a non-empty result to
 * ResponseUtils.handleQueryLogs. The function is not suspending, so the post runs on the caller's
 * thread, and any exception becomes an empty list after logging.
 */
package jd.dd.repository

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.config.ConfigCenter
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.ResponseUtils
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.up.chat_message
import jd.dd.utils.BaseGson
import jd.dd.waiter.util.LogUtils

object BatchQueryMessagesRepository {

    const val TAG = "BatchQueryMessages"

    fun batchQueryMessages(
        pin: String,
        customerPin: String,
        customerAppId: String,
        quoteMessageInfoList: List<QuoteMessageInfo>,
    ): List<TbChatMessages> = try {
        val params = buildRequestBody(pin, customerPin, customerAppId, quoteMessageInfoList)
        val requestParam = RequestHelper.getRequestParam(pin, "queryBatchLastLogs", params.toMutableMap())
        val responseJson = HttpRequestProxy.getInstance().post(requestParam)
        // The Gson instance from BaseGson is passed in explicitly, so this parse follows that
        // instance's configuration.
        val messages = ResponseHelper.getResponseData<List<chat_message>>(
            responseJson,
            BaseGson.instance().gson(),
        )

        // An empty reply skips handleQueryLogs entirely and returns an empty list.
        if (messages.isNotEmpty()) {
            ResponseUtils.handleQueryLogs(messages, pin)
        } else {
            emptyList()
        }
    } catch (e: Exception) {
        LogUtils.failed(TAG, "batchQueryMessages", e)
        emptyList()
    }

    /**
     * 构建批量查询日志的请求体
     * @param pin 操作人账号
     * @param customerPin 查询消息的会话
     * @param quoteMessageInfos 要查询的消息列表
     * @return Map<String, Any> 构建好的请求参数
     */
    private fun buildRequestBody(
        pin: String,
        customerPin: String,
        customerAppId: String,
        quoteMessageInfos: List<QuoteMessageInfo>,
    ): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            // The terminal version is a fixed literal, not read from the running app.
            put("terminal", Terminal("6.640.0"))
            val uid = BaseMessage.Uid().apply {
                this.pin = pin
                // The client app is looked up from ConfigCenter per pin, so each account sends its
                // own app value.
                val app = ConfigCenter.getClientApp(pin)
                this.app = app
                this.clientType = "android"
            }
            put("uid", uid)
            put("customer", customerPin)
            put("cAppId", customerAppId)
            put("filters", quoteMessageInfos)
        }
    }

    /**
     * One filter entry that identifies a message to fetch. Every field is nullable and is written
     * under the name given by SerializedName.
     */
    data class QuoteMessageInfo(
        @Expose
        @SerializedName("startTimeStamp")
        val startTimeStamp: Long?,
        @Expose
        @SerializedName("mid")
        val mid: Long?,
        @Expose
        @SerializedName("msgId")
        val msgId: String?,
    )

    data class Terminal(@Expose @SerializedName("version") val version: String)
}
