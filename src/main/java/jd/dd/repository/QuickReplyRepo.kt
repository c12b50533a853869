/*
 * Fetches the personal and team quick-reply lists for a pin over HTTP, and reports quick-reply
 * usage events. The fetches are incremental. Each fetch reads a per-pin timestamp from MMKV and
 * sends it as lastRequestTime when it is positive. The timestamp is overwritten only after a
 * response parses successfully and carries data. Both fetch methods run on the IO dispatcher and
 * catch every exception into a Result, logging failures before returning. The reporting path only
 * logs its outcome, so callers never see whether an event was accepted.
 */
package jd.dd.repository

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jd.dd.config.ConfigCenter
import jd.dd.database.entities.DDMallShortCutsChild
import jd.dd.database.entities.DDMallShortCutsGroup
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.MMKVManager

/**
 * 获取快速回复
 */
object QuickReplyRepo {
    const val TAG = "QuickReplyRepo"
    private const val FUN_ID_REPORT_PHRASE_TRACK = "reportPhraseTrack"

    /**
     * 使用方式
     */
    const val USAGE_CLICK = "点击"
    /**
     * The usage constants are meant for the usage argument of reportPhraseTrack, which sends it
     * unchanged in the request body.
     */
    const val USAGE_AUTO_COMPLETE = "自动联想"

    /**
     * 类型
     */
    const val TYPE_PERSON = "个人"
    /**
     * The type constants are meant for the type argument of reportPhraseTrack, which sends it
     * unchanged in the request body.
     */
    const val TYPE_TEAM = "团队"

    /**
     * These key prefixes are concatenated with the pin to form the MMKV key, so each pin keeps its
     * own timestamp; a null pin produces the prefix followed by "null".
     */
    private const val KEY_GROUP_REQUEST_TIME = "groupRequestTime"
    private const val KEY_PERSON_REQUEST_TIME = "personRequestTime"

    internal fun getLastGroupRequestTime(pin: String?): Long {
        return getRequestTime(pin, KEY_GROUP_REQUEST_TIME)
    }

    internal fun getLastPersonRequestTime(pin: String?): Long {
        return getRequestTime(pin, KEY_PERSON_REQUEST_TIME)
    }

    /**
     * Returns 0 when the key was never written. Callers treat 0 as having no previous request and
     * then omit lastRequestTime from the body.
     */
    private fun getRequestTime(pin: String?, prefix: String): Long {
        return MMKVManager.getInstance().defaultMMKV.getLong(prefix + pin, 0L)
    }

    /**
     * Parses the personal-list envelope, where success means code == 1. Each failure path throws:
     * empty input, an unparseable or null result, a non-success code, or missing data. That
     * exception is later turned into a failed Result by getPersonQuickReply.
     */
    internal fun handleQuickPersonReplyResponse(
        pin: String?,
        responseJson: String?
    ): GetReplyResponse {
        if (responseJson.isNullOrEmpty()) {
            throw Exception("handleQuickPersonReplyResponse responseJson is empty")
        }
        val response = Gson().fromJson<GetPersonReplyResponse>(
            responseJson,
            GetPersonReplyResponse::class.java
        ) ?: throw Exception("handleQuickPersonReplyResponse response is null")
        if (!response.isSuccess()) {
            // A missing code is reported as -1, and a missing msg falls back to a fixed text.
            throw NetException.Business(
                code = response.code ?: -1,
                subCode = -1,
                message = response.msg
                    ?: "handleQuickPersonReplyResponse response is not success"
            )
        }
        val data = response.data ?: throw Exception("handleQuickPersonReplyResponse responseData is null")

        // The timestamp is written only after data is confirmed non-null. After any failure the
        // previous timestamp stays, so the next call asks again from the same point.
        setLastPersonRequestTime(pin)

        return data
    }

    internal fun setLastGroupRequestTime(pin: String?) {
        setRequestTime(pin, KEY_GROUP_REQUEST_TIME)
    }

    private fun setLastPersonRequestTime(pin: String?) {
        setRequestTime(pin, KEY_PERSON_REQUEST_TIME)
    }

    private fun setRequestTime(pin: String?, prefix: String) {
        // The stored value is the device clock when the response was handled, not when the request
        // was sent.
        MMKVManager.getInstance().defaultMMKV.putLong(prefix + pin, System.currentTimeMillis())
    }

    /**
     * 获取个人快速回复
     */
    suspend fun getPersonQuickReply(pin: String?): Result<GetReplyResponse> {
        // runCatching wraps the lambda's own Result.success, giving a nested Result. getOrElse
        // unwraps a success to the inner Result and turns a caught exception into Result.failure,
        // so the declared type is a single Result.
        return withContext(Dispatchers.IO) {
            val result: Result<GetReplyResponse> = kotlin.runCatching {
                if (pin.isNullOrEmpty()) {
                    throw Exception("getQuickPersonReply pin is empty")
                }
                val body = mutableMapOf<String, Any>(
                    "m" to "loadShortcut",
                    "order" to 1,
                    "appid" to ConfigCenter.getClientApp(pin)
                )

                // With a stored value of 5000, the body gains lastRequestTime = 5000. With 0 the
                // key is left out of the body entirely.
                val lastRequestTime = getLastPersonRequestTime(pin)
                if (lastRequestTime > 0) {
                    body["lastRequestTime"] = lastRequestTime
                }
                LogUtils.d(TAG, "getQuickPersonReply lastRequestTime $lastRequestTime")

                val requestParam = RequestHelper.getRequestParam(
                    pin = pin,
                    funId = "shortcut_web_api",
                    bodyParams = body
                )

                // A null return from post is not checked here. It reaches
                // handleQuickPersonReplyResponse, whose empty check throws.
                val responseJson = HttpRequestProxy.getInstance().post(requestParam)

                val response = handleQuickPersonReplyResponse(pin, responseJson)

                Result.success(response)
            }.getOrElse { e -> Result.failure(e) }
            result.exceptionOrNull()?.let { e ->
                LogUtils.failed(TAG, "getQuickPersonReply failed", e)
            }
            result
        }
    }

    /**
     * 获取团队快速回复
     */
    suspend fun getTeamQuickReply(
        pin: String?
    ): Result<GetReplyResponse> {
        // The team fetch follows the same timestamp flow as the personal one but parses a
        // BaseResponse envelope. It reports parse failures as code -1000, missing data as -1002,
        // and a null body as RESPONSE_IS_NULL.
        return withContext(Dispatchers.IO) {
            val result = kotlin.runCatching {
                if (pin.isNullOrEmpty()) {
                    throw Exception("getQuickGroupReply pin is empty")
                }

                val body = mutableMapOf<String, Any>()
                val lastRequestTime = getLastGroupRequestTime(pin)
                LogUtils.d(TAG, "getQuickGroupReply lastRequestTime $lastRequestTime")
                if (lastRequestTime > 0) {
                    body["lastRequestTime"] = lastRequestTime
                }

                val requestParam = RequestHelper.getRequestParam(
                    pin = pin,
                    funId = "queryVenderQrWithTime",
                    bodyParams = body
                )

                val responseJson: String = HttpRequestProxy.getInstance().post(requestParam)
                    ?: throw NetException.Network.RESPONSE_IS_NULL

                val gson = ResponseHelper.defaultGson
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                // GetReplyResponse inside data rather than a generic map.
                val response: BaseResponse<GetReplyResponse> = try {
                    gson.fromJson(responseJson, object : TypeToken<BaseResponse<GetReplyResponse>>() {}.type)
                } catch (e: Exception) {
                    throw NetException.Network(
                        code = -1000,
                        subCode = -1,
                        message = "Failed to parse response: ${e.message}"
                    )
                }
                if (!response.isSuccess()) {
                    throw NetException.Business(
                        code = response.getCodeInt(),
                        subCode = response.getSubCodeInt(),
                        message = response.message
                    )
                }

                val responseData: GetReplyResponse = response.data ?: throw NetException.Network(
                    code = -1002,
                    subCode = -1,
                    message = response.message ?: "Response data is null"
                )

                // The team timestamp is written only once data is present, matching the personal
                // path.
                setLastGroupRequestTime(pin)

                Result.success(responseData)
            }.getOrElse { e -> Result.failure(e) }
            result.exceptionOrNull()?.let { e ->
                LogUtils.failed(TAG, "getQuickGroupReply failed", e)
            }
            result
        }
    }

    /**
     * @param myPin 自己的pin
     * @param venderId 店铺id
     * @param customer 顾客pin
     * @param usage 使用方式
     * @param type 类型
     * @param content 内容
     */
    suspend fun reportPhraseTrack(
        myPin: String,
        venderId: String,
        customer: String,
        sessionId: String,
        usage: String,
        type: String,
        content: String,
        group: Int,
        code: String?,
    ) {
        // The server's answer is parsed and checked only so that failures can be logged.
        // Result.success is built just to reach exceptionOrNull, and nothing is returned. The HTTP
        // call runs on IO; the remaining steps run on the caller's dispatcher.
        kotlin.runCatching {
            // operatingTime is formatted from the current device time in the default time zone. A
            // null code is sent as an empty string, and group is sent as a string.
            val body = mutableMapOf<String, Any>(
                "venderId" to venderId,
                "waiter" to myPin,
                "customer" to customer,
                "operatingTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(Date()),
                "usage" to usage,
                "type" to type,
                "content" to content,
                "group" to group.toString(),
                "code" to (code ?: ""),
                "sessionId" to sessionId
            )
            LogUtils.d(TAG, "reportPhraseTrack body=$body")
            val requestParam = RequestHelper.getRequestParam(
                pin = myPin,
                funId = FUN_ID_REPORT_PHRASE_TRACK,
                bodyParams = body
            )

            // withContext yields the possibly null body, and the elvis operator turns null into
            // RESPONSE_IS_NULL.
            val responseJson: String = withContext(Dispatchers.IO) {
                val realResponse = HttpRequestProxy.getInstance().post(requestParam)
                realResponse
            } ?: throw NetException.Network.RESPONSE_IS_NULL

            val gson = ResponseHelper.defaultGson
            val response: BaseResponse<Any> = try {
                gson.fromJson<BaseResponse<Any>>(responseJson, object : TypeToken<BaseResponse<Any>>() {}.type)
            } catch (e: Exception) {
                throw NetException.Network(
                    code = -1000,
                    subCode = -1,
                    message = "Failed to parse response: ${e.message}"
                )
            }

            if (!response.isSuccess()) {
                throw NetException.Business(
                    code = response.getCodeInt(),
                    subCode = response.getSubCodeInt(),
                    message = response.message
                )
            }

            // Even a successful code with null data counts as failure -1002. As with every other
            // failure here, it is only logged.
            val responseData: Any = response.data
                ?: throw NetException.Network(
                    code = -1002,
                    subCode = -1,
                    message = response.message ?: "Response data is null"
                )

            Result.success(responseData)
        }.getOrElse { e -> Result.failure(e) }
            .exceptionOrNull()?.let { e ->
                LogUtils.failed(TAG, "reportPhraseTrack failed", e)
            }
    }

    /**
     * 上报快捷回复埋点
     */
    @JvmStatic
    fun reportPhraseTrack(
        scope: CoroutineScope,
        myPin: String,
        venderId: String,
        customer: String,
        sessionId: String,
        usage: String,
        type: String,
        content: String,
        groupId: Int,
        code: String?,
    ) {
        // The report is fire-and-forget in the given scope; cancelling that scope cancels a
        // pending report. @JvmStatic lets Java call this without going through the object
        // instance, and groupId becomes the group argument.
        scope.launch {
            reportPhraseTrack(
                myPin = myPin,
                venderId = venderId,
                customer = customer,
                sessionId = sessionId,
                usage = usage,
                type = type,
                content = content,
                group = groupId,
                code = code,
            )
        }
    }


    /**
     * Each list accepts two JSON names through alternate. This lets one class parse payloads that
     * use either naming, from both the personal and the team fetch.
     */
    data class GetReplyResponse(
        @SerializedName(value = "groups", alternate = ["groupList"])
        val groupList: List<DDMallShortCutsGroup>?,
        @SerializedName(value = "quickreplys", alternate = ["replyList"])
        val replyList: List<DDMallShortCutsChild>?,
        @SerializedName("updateType")
        val updateType: Int?
    ) {
        /**
         * Only updateType 1 counts as full data; any other value, including null, returns false.
         */
        fun isFullData(): Boolean {
            return updateType == 1
        }
    }

    data class GetPersonReplyResponse(
        @SerializedName("code")
        val code: Int?,
        @SerializedName("msg")
        val msg: String?,
        @SerializedName("data")
        val data: GetReplyResponse?
    ) {
        /**
         * The personal envelope treats only code 1 as success. The team and report paths instead
         * rely on BaseResponse.isSuccess.
         */
        fun isSuccess(): Boolean {
            return code == 1
        }
    }
}
