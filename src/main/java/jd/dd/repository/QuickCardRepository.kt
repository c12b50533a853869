/*
 * Fetches a pin's quick-card groups and sends one quick card to a chat peer, both as network calls
 * run on the IO dispatcher that return a Result instead of throwing. Each call builds a request
 * through RequestHelper, posts it and parses the JSON into a BaseResponse with Gson. A null reply,
 * a parse error, missing data or a non-success code becomes a NetException. Each caught exception
 * is logged and reported as a failed-request stat along with the request body, while a success
 * reports the elapsed time. The nested classes hold the outgoing card payload and the send reply.
 */
package jd.dd.repository

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.database.entities.DDMallShortCutsChild
import jd.dd.database.entities.DDMallShortCutsGroup
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.utils.StatUtils
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.account.VenderUtils
import jd.dd.waiter.util.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object QuickCardRepository {
    const val TAG = "QuickCardRepository"

    /**
     * elapsedRealtime keeps counting through device sleep and ignores wall-clock changes, so the
     * difference between two readings is a real elapsed time.
     */
    private fun getStatTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    suspend fun getQuickCards(pin: String): Result<List<DDMallShortCutsGroup>> = withContext(Dispatchers.IO) {
        // Declared outside the try so the catch can report the body that was sent; it stays empty
        // if the failure comes before the request is built.
        var requestBody = ""
        var statTime = 0L
        try {
            statTime = getStatTime()
            val request = RequestHelper.getRequestParam(
                pin,
                "selectVenderQCForPC"
            )
            // The body is read only for failure stats. A missing or null value becomes an empty
            // string, and a non-String value makes the cast throw, which leads to the failure
            // path.
            requestBody = request.params["body"] as String? ?: ""

            val responseStr = HttpRequestProxy.getInstance().post(request)
                ?: throw NetException.Network.RESPONSE_IS_NULL

            // The anonymous TypeToken subclass keeps the generic List<DDMallShortCutsGroup>
            // argument, which a plain class literal would lose to erasure.
            val response: BaseResponse<List<DDMallShortCutsGroup>> =
                try {
                    ResponseHelper.defaultGson.fromJson(
                        responseStr,
                        object : TypeToken<BaseResponse<List<DDMallShortCutsGroup>>>() {}.type
                    )
                } catch (e: Exception) {
                    // Code -1000 marks a parse failure here; only the Gson exception's message is
                    // kept in the text.
                    throw NetException.Network(
                        -1000,
                        -1,
                        "Failed to parse response: ${e.message}"
                    )
                }

            // A success code with null data still fails, with code -1002 and the server message
            // when there is one. A non-success code becomes a Business exception that carries the
            // server's code and sub-code.
            if (response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    // The duration covers building, posting and parsing: a start of 5000 ms and an
                    // end of 5320 ms gives 320.
                    val duration = getStatTime() - statTime
                    StatUtils.statNetRequestSuccess("fetchQuickCard", duration, pin,  "phrase_list", "chatting")
                    Result.success(data)
                } else {
                    throw NetException.Network(
                        -1002,
                        -1,
                        response.message ?: "Response data is null"
                    )
                }
            } else {
                throw NetException.Business(
                    response.getCodeInt(),
                    response.getSubCodeInt(),
                    response.message
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates rather than being turned into a
            // failure Result.
            throw e
        } catch (e: Exception) {
            // Exceptions thrown above and any from the request helpers or the post all end here,
            // so callers only ever see Result.failure.
            LogUtils.failed(TAG, "selectVenderQCForPC failed", e)
            StatUtils.statNetRequestFailed("fetchQuickCard", pin, e, requestBody, "phrase_list", "chatting")
            Result.failure(e)
        }
    }

    suspend fun sendQuickCard(
        pin: String,
        appPin: String,
        toAppId: String,
        venderId: String,
        item: DDMallShortCutsChild
    ): Result<SendQuickCardResponse> = withContext(Dispatchers.IO) {
        var requestBody = ""
        var statTime = 0L
        try {
            statTime = getStatTime()
            val params = linkedMapOf<String, Any>(
                // An empty vender id falls back to the one bound to the current pin
                "toVenderId" to (if (venderId.isEmpty()) VenderUtils.getVenderId(pin) else venderId),
                "toPin" to (CommonUtil.getPinFromAppPin(appPin) ?: ""),
                "toAppId" to toAppId,
                "quickCard" to
                        QuickCard(
                            item.phaseid,
                            item.groupId,
                            item.content,
                            item.cardName
                        )
            )
            val request = RequestHelper.getRequestParam(
                pin,
                "sendQCForPC",
                params
            )
            requestBody = request.params["body"] as String? ?: ""

            val responseStr = HttpRequestProxy.getInstance().post(request)
                ?: throw NetException.Network.RESPONSE_IS_NULL

            val response: BaseResponse<SendQuickCardResponse> =
                try {
                    ResponseHelper.defaultGson.fromJson(
                        responseStr,
                        object : TypeToken<BaseResponse<SendQuickCardResponse>>() {}.type
                    )
                } catch (e: Exception) {
                    throw NetException.Network(
                        -1000,
                        -1,
                        "Failed to parse response: ${e.message}"
                    )
                }

            if (response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    val duration = getStatTime() - statTime
                    StatUtils.statNetRequestSuccess("sendQuickCard", duration, pin,  "phrase_list", "chatting")
                    // Success here only means the envelope succeeded and had data. The inner
                    // SendQuickCardResponse code is not checked, so callers must check its
                    // isSuccess.
                    Result.success(data)
                } else {
                    throw NetException.Network(
                        -1002,
                        -1,
                        response.message ?: "Response data is null"
                    )
                }
            } else {
                throw NetException.Business(
                    response.getCodeInt(),
                    response.getSubCodeInt(),
                    response.message
                )
            }
        }  catch (e: Exception) {
            LogUtils.failed(TAG, "sendQCForPC failed", e)
            StatUtils.statNetRequestFailed("sendQuickCard", pin, e, requestBody, "phrase_list", "chatting")
            Result.failure(e)
        }
    }

    /**
     * Payload for one card; the card's phaseid is sent under the JSON key id.
     */
    class QuickCard(
        @SerializedName("id")
        val index: Int?,
        @SerializedName("groupId")
        val groupId: Int?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("cardName")
        val cardName: String?
    )

    class SendQuickCardResponse(
        @SerializedName("code")
        val code: Int?,
        @SerializedName("msg")
        val msg: String?
    ) {
        /**
         * Only code 1 counts as success; 0, any other number or a missing code gives false.
         */
        fun isSuccess(): Boolean = code == 1
    }
}
