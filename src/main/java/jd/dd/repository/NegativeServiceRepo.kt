/*
 * Fetches the configurable reasons a user can pick when giving negative feedback on a message, and
 * submits that feedback. Both methods run on Dispatchers.IO and follow the same path: build a
 * request by funId with the pin, where null becomes an empty string, then post it and parse the
 * reply into BaseResponse with the shared Gson. A null reply, a parse error, an unsuccessful
 * status or missing data each becomes a NetException. The config fetch logs any exception and
 * falls back to three built-in reasons, while the submit reports its outcome as a Result.
 */
package jd.dd.repository

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.EmptyResponse
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.model.FeedbackInfo
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 消息负反馈服务（默认点踩文案配置与提交）
 */
object NegativeServiceRepo {
    const val TAG = "NegativeServiceRepo"

    /**
     * 获取负反馈文案配置，失败或为空时使用默认文案
     */
    suspend fun getMsgFeedbackConfig(pin: String?): List<FeedbackInfo> {
        // Built-in reasons with ids 1 to 3, returned whenever the server list is unusable.
        val default = listOf(
            FeedbackInfo(1, "识别错误"),
            FeedbackInfo(2, "异常咨询"),
            FeedbackInfo(3, "其他原因")
        )
        return withContext(Dispatchers.IO) {
            try {
                val requestParam = RequestHelper.getRequestParam(
                    pin = pin ?: "",
                    funId = "getMsgFeedbackConfig"
                )
                // A null reply is thrown like any other failure, so it also ends in the default
                // list.
                val response = HttpRequestProxy.getInstance().post(requestParam)
                    ?: throw NetException.Network.RESPONSE_IS_NULL
                val gson = ResponseHelper.defaultGson
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds FeedbackConfig inside BaseResponse instead of a plain map.
                val responseType = object : TypeToken<BaseResponse<FeedbackConfig>>() {}.type
                val baseResponse: BaseResponse<FeedbackConfig> = try {
                    gson.fromJson<BaseResponse<FeedbackConfig>>(response, responseType)
                } catch (e: Exception) {
                    throw NetException.Network(-1000, -1, "Failed to parse response: ${e.message}")
                }
                // A reply that parses but reports failure becomes a Business error carrying the
                // server code, sub-code and message.
                if (!baseResponse.isSuccess()) {
                    throw NetException.Business(baseResponse.getCodeInt(), baseResponse.getSubCodeInt(), baseResponse.message)
                }
                val data = baseResponse.data ?: throw NetException.Network(
                    -1002,
                    -1,
                    baseResponse.message ?: "Response data is null"
                )
                // Nulls and invalid entries are removed before the cap. For example, 7 entries
                // with one null and one invalid leave 5, and all 5 are kept.
                val filtered: List<FeedbackInfo> = data.feedback
                    ?.filterNotNull()
                    ?.filterNot(FeedbackInfo::isInValid)
                    ?.take(5) // 仅使用前 5 条配置
                    .orEmpty()
                // When the filtering leaves nothing, the built-in list is returned instead of an
                // empty one.
                if (filtered.isEmpty()) default else filtered
            } catch (e: Exception) {
                // Every exception is swallowed here, so callers always receive a list and never an
                // error.
                LogUtils.e(TAG, "getMsgFeedbackConfig error", e)
                default
            }
        }
    }

    /**
     * 提交负反馈内容
     */
    suspend fun submitMsgFeedback(pin: String?, body: SubmitBody): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                // The whole body is sent under the single key "feedback".
                val extMap: MutableMap<String, Any> = mutableMapOf("feedback" to body)
                val requestParam = RequestHelper.getRequestParam(
                    pin = pin ?: "",
                    funId = "submitMsgFeedback",
                    bodyParams = extMap
                )
                val response = HttpRequestProxy.getInstance().post(requestParam)
                    ?: throw NetException.Network.RESPONSE_IS_NULL
                val gson = ResponseHelper.defaultGson
                val responseType = object : TypeToken<BaseResponse<EmptyResponse>>() {}.type
                val baseResponse: BaseResponse<EmptyResponse> = try {
                    gson.fromJson<BaseResponse<EmptyResponse>>(response, responseType)
                } catch (e: Exception) {
                    throw NetException.Network(-1000, -1, "Failed to parse response: ${e.message}")
                }
                if (!baseResponse.isSuccess()) {
                    throw NetException.Business(baseResponse.getCodeInt(), baseResponse.getSubCodeInt(), baseResponse.message)
                }
                // A success status without a data object is still treated as a failure.
                val data: EmptyResponse = baseResponse.data ?: throw NetException.Network(
                    -1002,
                    -1,
                    baseResponse.message ?: "Response data is null"
                )
                Result.success(true)
            } catch (e: NetException) {
                // Server and network messages reach the caller. Other exceptions below lose their
                // detail and return only the generic text.
                Result.failure(Exception(e.message ?: "提交失败"))
            } catch (e: Exception) {
                Result.failure(Exception("提交失败"))
            }
        }
    }

    // ===== DTO =====
    class FeedbackConfig(
        @SerializedName("NEGATIVE_FEEDBACK") val feedback: List<FeedbackInfo>?
    )

    /**
     * Serialized under the field names given, as the "feedback" value of the submit request.
     */
    class SubmitBody(
        @SerializedName("type") val type: String,
        @SerializedName("sid") val sid: String,
        @SerializedName("cAppId") val cAppId: String,
        @SerializedName("cPin") val cPin: String,
        @SerializedName("msgId") val msgId: String,
        @SerializedName("msgContent") val msgContent: String,
        @SerializedName("submit") val submit: List<FeedbackInfo>
    )
}
