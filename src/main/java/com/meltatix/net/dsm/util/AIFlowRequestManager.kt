/*
 * Sends chat questions to an AI service as server-sent-event streams and turns each streamed JSON
 * event into calls of one caller-supplied callback. sseRequest first makes sure a conversation id
 * exists, fetching it through fetchConvId and caching it in convId. openEventSource then builds
 * the POST with headers, fixed access parameters, the user's identities and the question. The
 * object keeps one live stream and its listener; opening a new stream flags the old listener as
 * replaced and cancels it, so only the newest stream reaches its callback. SseEventListener
 * decodes each event into AiResponse and maps it to START, EVENT, FAILURE or CLOSE.
 */
package com.meltatix.net.dsm.util

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.SSERequestState
import com.meltatix.utils.FormatUtils
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/** AIFlow 请求管理器：构建带认证与 UA 的 OkHttp 客户端，通过 SSE 发起对话请求、取消流与获取会话 ID。 */
object AIFlowRequestManager {

    /**
     * One streamed chunk; onEvent forwards chunkData while dialogState is 1 or 2 and reports a
     * failure when it is 3.
     */
    data class ConversationEntity(
        val chunkData: String,
        val dialogState: Int  //1, 2 流式传递中
    ) : Serializable

    /**
     * Envelope of every streamed event, decoded by Gson in onEvent with data as a
     * ConversationEntity; success and the data's dialogState decide which callback state is sent.
     */
    class AiResponse<T> : Serializable {
        var data: T? = null

        var serverTime: Long = 0

        var traceId: String? = ""

        var success: Boolean? = false

        var code: Int? = 0

        var message: String? = ""
    }

    /**
     * Shared client for the streams; the 10-second read timeout applies to each read, so a pause
     * between events longer than that fails the stream through onFailure.
     */
    val httpClient = ShooterOkhttp3Instrumentation.builderInit(OkHttpClient.Builder())
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()
    /**
     * The live stream and its listener; openEventSource replaces both together, while cancelSse
     * acts on the stream only.
     */
    private var currentEventSource: EventSource? = null
    private var currentListener: SseEventListener? = null
    /** The AI service's host; the setting jm.api.host (the one the app's API calls use) takes its place. */
    val baseUrl: String = System.getProperty("jm.api.host")?.takeIf { it.isNotEmpty() } ?: "https://aishop.example/"
    /**
     * Conversation id, cached after the first successful fetch and sent with every later question;
     * while it is blank, sseRequest fetches it first.
     */
    var convId: String = ""

    //默认请求参数，多轮对话需保持一致

    /**
     * 发起 SSE 对话请求
     * @param keyWord 请求内容
     * @param api 请求接口
     * @param rounds 轮数
     * @param dialogNum 对话轮数
     * @param callback 结果回调
     */
    fun sseRequest(
        keyWord: String,
        api: String,
        rounds: Int = 0,
        dialogNum: Int = 1,
        callback: (SSERequestState, Int, String?, String, String) -> Unit
    ) {
        // fetchConvId runs its request synchronously and calls back before returning, so the
        // stream opens on the calling thread on either path.
        if (FormatUtils.isNullOrBlank(convId)) {
            fetchConvId { id ->
                if (FormatUtils.isNullOrBlank(id)) {
                    // Failure is reported with code -1 and an empty message and chunk; the last
                    // callback argument is always the question.
                    callback(SSERequestState.FAILURE, -1, "", "", keyWord)
                } else {
                    openEventSource(keyWord, api, rounds, dialogNum, callback)
                }
            }
        } else {
            openEventSource(keyWord, api, rounds, dialogNum, callback)
        }
    }

    private fun openEventSource(
        keyWord: String,
        api: String,
        rounds: Int = 0,
        dialogNum: Int = 1,
        callback: (SSERequestState, Int, String?, String, String) -> Unit
    ) {
        val builder = Request.Builder()
        builder.addHeader("User-Agent", "Client/JM_ANDROID ClientVersion/" + BaseInfoHelper.getAppVersionName())
        builder.addHeader("Content-Type", "application/json")
        builder.addHeader("cookie", "ws_key=" + PinUserCache.getInstance5().currentUserCodeTail)
        // Asks for an event stream, which EventSources parses into onEvent calls.
        builder.addHeader("accept", "text/event-stream")
        val contentType: MediaType? = MediaType.parse("application/json")
        val params = JSONObject()
        params["pid"] = 5  //工具id，所有会话请求中需总是保持相同
        params["roleId"] = 6 //角色id，所有会话请求中需总是保持相同
        params["accessType"] = 1 //接入方式，所有会话请求中需总是保持相同
        params["accessSystem"] = 2 //接入系统，所有会话请求中需总是保持相同
        params["accessPoint"] = -1 //接入点，所有会话请求中需总是保持相同
        params["client"] = "NATIVE_APP" //客户端，所有会话请求中需总是保持相同
        params["platform"] = "android" //平台，所有会话请求中需总是保持相同
        params["interfaceVersion"] = "v1" //接口版本，所有会话请求中需总是保持相同
        val extendsMap = JSONObject()
        // The identity fields are added only when a current user exists; otherwise extendsMap is
        // sent empty.
        val currentUser = PinUserCache.getInstance5().getCurrentUser(true)
        if (currentUser != null) {
            extendsMap["currentIdentity"] = currentUser.belongType
            val roleList = PinUserCache.getInstance5().getRoleInfoList(currentUser.pin)
            // Joins the roles' belongType values with commas, a null counting as empty: roles
            // [null, A, null, B] give "", then A, then "A,", then "A,,B". A leading null is
            // dropped because a blank result restarts the list.
            var ownerIdentities = ""
            if (roleList != null) {
                for (roleInfoNew in roleList) {
                    if (FormatUtils.isNullOrBlank(ownerIdentities))
                        ownerIdentities = roleInfoNew.belongType ?: ""
                    else
                        ownerIdentities += ("," + (roleInfoNew.belongType ?: ""))
                }
            }
            extendsMap["ownerIdentity"] = ownerIdentities
        }
        params["extendsMap"] = extendsMap
        params["convId"] = convId
        params["question"] = keyWord //询价内容
        params["rounds"] = rounds //会话轮数
        params["dialogNum"] = dialogNum //对话轮数
        // baseUrl and api are joined by plain concatenation, with no separator added.
        val request =
            builder.url(baseUrl + api).post(RequestBody.create(contentType, params.toString())).build()

        val eventSourceListener =
            SseEventListener(callback = callback, question = keyWord)

        val factory = EventSources.createFactory(httpClient)
        // Only the latest stream is kept; starting a new one cancels the previous one, whose
        // callbacks (the failure its cancel raises among them) are dropped from then on.
        currentListener?.replaced = true
        currentEventSource?.cancel()
        currentListener = eventSourceListener
        currentEventSource = factory.newEventSource(request, eventSourceListener)
    }

    /**
     * Cancels the live stream without flagging its listener, so any callback the cancellation
     * triggers still reaches the caller.
     */
    fun cancelSse() {
        currentEventSource?.cancel()
    }

    /**
     * Passes the cached id when present. Otherwise it posts the fixed parameters to
     * api/generate/id synchronously and passes whatever convId holds afterwards. That value stays
     * blank on a network error, a non-2xx status, an empty body, a success that is not true, or
     * unparseable JSON.
     */
    fun fetchConvId(callback: ((String) -> Unit)?) {
        if (FormatUtils.isNullOrBlank(convId)) {
            // Uses its own default-configured client rather than the shared stream client.
            val okHttpClient = ShooterOkhttp3Instrumentation.newInstance(OkHttpClient())
            val builder = Request.Builder()
            builder.addHeader("User-Agent", "Client/JM_ANDROID ClientVersion/" + BaseInfoHelper.getAppVersionName())
            builder.addHeader("Content-Type", "application/json")
            builder.addHeader("cookie", "ws_key=" + PinUserCache.getInstance5().currentUserCodeTail)
            val contentType: MediaType? = MediaType.parse("application/json")
            val params = JSONObject()
            params["pid"] = 5  //工具id，所有会话请求中需总是保持相同
            params["roleId"] = 6 //角色id，所有会话请求中需总是保持相同
            params["accessType"] = 1 //接入方式，所有会话请求中需总是保持相同
            params["accessSystem"] = 2 //接入系统，所有会话请求中需总是保持相同
            params["accessPoint"] = -1 //接入点，所有会话请求中需总是保持相同
            params["client"] = "NATIVE_APP" //客户端，所有会话请求中需总是保持相同
            params["platform"] = "android" //平台，所有会话请求中需总是保持相同
            params["interfaceVersion"] = "v1" //接口版本，所有会话请求中需总是保持相同
            val request =
                builder.url(baseUrl + "api/generate/id").post(RequestBody.create(contentType, params.toString())).build()
            val response: Response = try {
                ShooterOkhttp3Instrumentation.newCall(okHttpClient, request).execute()
            } catch (_: IOException) {
                callback?.invoke(convId)
                return
            }
            if (response.isSuccessful) {
                val json = response.body()?.string()
                if (!FormatUtils.isNullOrBlank(json)) {
                    try {
                        val gson = Gson()
                        val resData = gson.fromJson(json, ConvIDResponse::class.java)
                        // Only an explicit success of true stores the id; null or false leave
                        // convId unchanged.
                        if (resData.success == true)
                            convId = resData.data
                    } catch (_: Exception) {
                    }
                }
            }
            // Closed after the body is read so the connection is released.
            response.close()
            callback?.invoke(convId)
        } else {
            callback?.invoke(convId)
        }
    }

    class SseEventListener(
        private val callback: (SSERequestState, Int, String?, String, String) -> Unit,
        private val question: String
    ) : EventSourceListener() {
        /** Set when a newer stream takes this one's place. */
        @Volatile
        var replaced = false

        /**
         * Each handler first drops callbacks from a stream that a newer one has replaced.
         */
        override fun onOpen(eventSource: EventSource, response: Response) {
            if (replaced) return
            callback(SSERequestState.START, 200, "SSE Connection Opened! (OkHttp 3.x)", "", question)
        }

        /**
         * Each event is decoded on its own; a parse error drops just that event without ending the
         * stream.
         */
        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            if (replaced) return
            try {
                val gson = Gson()
                val itemType = object : TypeToken<AiResponse<ConversationEntity?>?>() {}.type
                val response: AiResponse<ConversationEntity?> = gson.fromJson(data, itemType)
                // Example: success true with dialogState 2 sends EVENT with chunkData. Success
                // true with dialogState 3 sends FAILURE. Success true with null data, or success
                // null with any state but 3, falls through to CLOSE.
                if (response.success == true && response.data != null
                    && (response.data?.dialogState == 1 || response.data?.dialogState == 2)
                ) {
                    //将流式返回参数返回给前端
                    callback(
                        SSERequestState.EVENT,
                        response.code ?: 0,
                        response.message,
                        response.data?.chunkData ?: "",
                        question
                    )
                } else if (response.success == false || response.data?.dialogState == 3)
                    // A missing code becomes -1 and a missing message an empty string.
                    callback(
                        SSERequestState.FAILURE,
                        response.code ?: -1,
                        response.message ?: "",
                        "",
                        question
                    )
                else {
                    //流程正常结束
                    callback(
                        SSERequestState.CLOSE,
                        -1,
                        "SSE Connection Closed. (OkHttp 3.x)",
                        "",
                        question
                    )
                }
            } catch (_: Exception) {
            }
        }

        /**
         * The code and message come from the HTTP response when there is one; without a response,
         * the code is -1 and the message is the closed text.
         */
        override fun onFailure(eventSource: EventSource, throwable: Throwable?, response: Response?) {
            if (replaced) return
            callback(
                SSERequestState.FAILURE,
                response?.code() ?: -1,
                response?.message() ?: "SSE Connection Closed. (OkHttp 3.x)",
                "",
                question
            )
        }

        /**
         * The server's normal end of stream is reported like the CLOSE from onEvent, with code -1.
         */
        override fun onClosed(eventSource: EventSource) {
            if (replaced) return
            callback(SSERequestState.CLOSE, -1, "SSE Connection Closed. (OkHttp 3.x)", "", question)
        }
    }
}
