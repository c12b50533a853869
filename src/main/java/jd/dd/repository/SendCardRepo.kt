/*
 * Sends one gateway request that asks for a bad-review recovery card for a customer, and wraps the
 * parsed reply in a Result. The request body holds the customer PIN and sid, and the agent PIN
 * goes into the request parameters. The network call and JSON parsing run on the IO dispatcher. A
 * missing response, a parse error, a failed business status or null data each become a
 * NetException. Every call, whether it succeeds, fails or is cancelled, reports one monitor event
 * from the finally block with its outcome and elapsed time.
 */
package jd.dd.repository

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.log.LogUtils2
import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.SendBadReviewsRecoverCardResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

object SendCardRepo {

    private const val TAG = "SendCardRepo"

    /** 网关接口名：发送差评挽回卡片 */
    private const val FUN_SEND_BAD_REVIEWS_RECOVER_CARD = "sendBadReviewsRecoverCard"

    /**
     * 发送差评挽回卡片
     * @param myPin 坐席 PIN
     * @param userPin 客户 PIN
     * @param sid 请求参数 sid
     * @return Result 封装：成功返回 SendBadReviewsRecoverCardResponse，失败返回异常
     */
    suspend fun sendBadReviewsRecoverCard(
        myPin: String,
        userPin: String,
        sid: String
    ): Result<SendBadReviewsRecoverCardResponse?> {
        // The monitor builder is created before the try block so that the success path, both
        // failure paths and the finally block all fill in and report the same event.
        val builder = KfBizMonitorParamsFactory.createChatting(KfBizMonitorParamsFactory.createHttpBuilder())
            .waiterPin(myPin)
            .customerPin(userPin)
            .subBiz("message")
            .eventName(FUN_SEND_BAD_REVIEWS_RECOVER_CARD)

        // elapsedRealtime is monotonic, so the measured duration is not skewed if the wall clock
        // changes during the call.
        val start = SystemClock.elapsedRealtime()
        return try {
            val bean = withContext(Dispatchers.IO) {
                // 构建请求参数，userPin 和 sid 通过 body 传递
                val body = HashMap<String, Any>()
                body["userPin"] = userPin
                body["sid"] = sid

                val param = RequestHelper.getRequestParam(myPin, FUN_SEND_BAD_REVIEWS_RECOVER_CARD, body)
                val rs = HttpRequestProxy.getInstance().post(param)
                LogUtils2.info(TAG, "发送差评挽回卡片 Response：$rs")

                if (rs == null) {
                    throw NetException.Network.RESPONSE_IS_NULL
                }

                val gson = ResponseHelper.defaultGson
                // The TypeToken keeps the generic type argument for Gson. A parse failure is
                // rethrown as NetException.Network, which sends it to the NetException branch with
                // code -1000.
                val response: BaseResponse<SendBadReviewsRecoverCardResponse> = try {
                    gson.fromJson<BaseResponse<SendBadReviewsRecoverCardResponse>>(
                        rs,
                        object : TypeToken<BaseResponse<SendBadReviewsRecoverCardResponse>>() {}.type
                    )
                } catch (e: Exception) {
                    throw NetException.Network(-1000, -1, "Failed to parse response: ${e.message}")
                }

                if (!response.isSuccess()) {
                    // The server's code and subCode are carried in the exception, so they end up
                    // in the monitor event.
                    throw NetException.Business(response.getCodeInt(), response.getSubCodeInt(), response.message)
                }

                // A successful status with null data still counts as a failure. The server message
                // is used when there is one, and the fixed text is the fallback.
                response.data ?: throw NetException.Network(-1002, -1, response.message ?: "Response data is null")
            }

            builder.result(true).code(0).subCode(0)
            Result.success(bean)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            LogUtils2.error(TAG, "sendBadReviewsRecoverCard failed: ${e.message}")
            builder.result(false).code(e.code).subCode(e.subCode)
            builder.desc(mutableMapOf<String, Any>().apply {
                put("failDesc", e.message ?: "")
                put("echo", e.serverMessage ?: "")
            })
            Result.failure<SendBadReviewsRecoverCardResponse?>(e)
        } catch (e: Exception) {
            LogUtils2.error(TAG, "sendBadReviewsRecoverCard failed: ${e.message}")
            // Other exceptions carry no code, so only the result flag is set. The failDesc and
            // echo fields both get the same exception message.
            builder.result(false)
            builder.desc(mutableMapOf<String, Any>().apply {
                put("failDesc", e.message ?: "")
                put("echo", e.message ?: "")
            })
            Result.failure<SendBadReviewsRecoverCardResponse?>(e)
        } finally {
            // This runs on every exit path, including cancellation. On that path the event is sent
            // without result or code having been set.
            builder.elapsed(SystemClock.elapsedRealtime() - start)
            KfBizMonitor.bizEvent(builder.build())
        }
    }
}
