/*
 * Asks the backend whether the bad-review-recover quick entry should be shown for a waiter and
 * customer pair, and returns the answer as a Result instead of throwing. The single suspend
 * function first prepares a monitor event builder. It then runs the POST and the JSON parsing on
 * the IO dispatcher, turning a null reply, a parse error, a non-success business status or missing
 * data into NetException. Coroutine cancellation is rethrown untouched so callers still see it,
 * and each other outcome is written to the builder before the finally block reports it.
 */
package jd.dd.repository

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import java.util.concurrent.CancellationException
import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.QueryShowBadReviewsRecoverResponse
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 快捷入口数据仓库
 * 
 * 负责处理快捷入口的数据请求逻辑。
 */
object QuickEntryRepo {

    private const val TAG = "QuickEntryRepo"
    /**
     * Serves both as the request function name passed to RequestHelper and as the monitor event
     * name, so both always match.
     */
    private const val FUN_QUERY_SHOW_BAD_REVIEWS_RECOVER = "queryShowBadReviewsRecover"

    /**
     * 查询是否展示坏评恢复快捷入口
     * 
     * @param waiterPin 当前登录账号 (用户标识)
     * @param customerPin 当前会话 UserPin (用户标识)
     * @param appId 当前处置 AppId
     * @return Result<QueryShowBadReviewsRecoverResponse> 成功返回数据对象，失败返回异常封装
     */
    suspend fun queryShowBadReviewsRecover(
        waiterPin: String,
        customerPin: String,
        appId: String
    ): Result<QueryShowBadReviewsRecoverResponse> {
        // 1. 埋点初始化
        val builder = KfBizMonitorParamsFactory.createChatting(KfBizMonitorParamsFactory.createHttpBuilder())
            .waiterPin(waiterPin)
            .customerPin(customerPin)
            .subBiz("QUICK_ENTRY")
            .eventName(FUN_QUERY_SHOW_BAD_REVIEWS_RECOVER)

        // elapsedRealtime is monotonic, so the reported duration is not skewed by wall-clock
        // changes.
        val startTime = SystemClock.elapsedRealtime()

        return try {
            // 2. 发起请求 (在 IO 线程)
            val data = withContext(Dispatchers.IO) {
                // 构造请求参数
                val body = HashMap<String, Any>()
                // The userPin field carries the customer's pin; the waiter's pin goes separately
                // as the first argument of getRequestParam.
                body["userPin"] = customerPin
                body["appId"] = appId

                // 发起 POST 请求
                val response = RequestHelper.getRequestParam(
                    waiterPin,
                    FUN_QUERY_SHOW_BAD_REVIEWS_RECOVER,
                    body
                )
                val responseString = HttpRequestProxy.getInstance().post(response)
                LogUtils.i(TAG, "网络查询 Response：$responseString")

                if (responseString == null) {
                    throw NetException.Network.RESPONSE_IS_NULL
                }

                // 3. 解析响应
                val gson = ResponseHelper.defaultGson
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds QueryShowBadReviewsRecoverResponse for data instead of a generic map.
                val type = object : TypeToken<BaseResponse<QueryShowBadReviewsRecoverResponse>>() {}.type
                
                val baseResponse: BaseResponse<QueryShowBadReviewsRecoverResponse> = try {
                    gson.fromJson(responseString, type)
                } catch (e: Exception) {
                    // A malformed body is reported with code -1000 and subcode -1, with Gson's
                    // message in the text.
                    throw NetException.Network(-1000, -1, "Failed to parse response: ${e.message}")
                }

                // 4. 校验业务状态
                if (!baseResponse.isSuccess()) {
                    // A reply that parses but is not successful keeps the server's own code,
                    // subcode and message.
                    throw NetException.Business(
                        baseResponse.getCodeInt(),
                        baseResponse.getSubCodeInt(),
                        baseResponse.message
                    )
                }

                // 5. 提取数据
                baseResponse.data ?: throw NetException.Network(
                    -1002,
                    -1,
                    baseResponse.message ?: "Response data is null"
                )
            }

            // 6. 成功处理
            builder.apply {
                // Success is always recorded as code 0 and subcode 0, whatever the server
                // returned.
                result(true)
                code(0)
                subCode(0)
            }
            Result.success(data)

        } catch (e: CancellationException) {
            // 协程取消，直接抛出
            throw e
        } catch (e: NetException) {
            // 网络或业务异常
            LogUtils.e(TAG, "queryShowBadReviewsRecover failed: ${e.message}")
            builder.apply {
                result(false)
                code(e.code)
                subCode(e.subCode)
                // For NetException the echo field holds the server message, while failDesc holds
                // the exception message.
                desc(mapOf("failDesc" to (e.message ?: ""), "echo" to (e.serverMessage ?: "")))
            }
            Result.failure(e)
        } catch (e: Exception) {
            // 其他未知异常
            LogUtils.e(TAG, "queryShowBadReviewsRecover failed: ${e.message}")
            // Unknown exceptions set no code or subcode, and echo simply repeats the exception
            // message.
            builder.apply {
                result(false)
                desc(mapOf("failDesc" to (e.message ?: ""), "echo" to (e.message ?: "")))
            }
            Result.failure(e)
        } finally {
            // 计算耗时并上报埋点
            builder.elapsed(SystemClock.elapsedRealtime() - startTime)
            // Running in finally means one report per call, including on cancellation, where no
            // result has been set on the builder.
            KfBizMonitor.bizEvent(builder.build())
        }
    }
}
