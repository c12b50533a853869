/*
 * Calls two invoice-related chat endpoints and returns each outcome as a Kotlin Result instead of
 * throwing. One endpoint asks whether an order can show invoice buttons; the other sends an
 * invoice card. Each public call builds a monitor builder on the caller's context. It then moves
 * to Dispatchers.IO, builds a body with the encrypted customer, posts it through HttpRequestProxy
 * and turns the JSON into data or a NetException. Every outcome is logged, recorded on the builder
 * and sent to KfBizMonitor from a finally block with the elapsed time.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.log.LogUtils2
import jd.dd.config.ConfigCenter
import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParams
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.CommonSendCardData
import jd.dd.network.response.InvoiceBtnShowData
import jd.dd.utils.security.DESUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.CancellationException

object InvoiceRepo {

    private const val TAG = "InvoiceRepo"
    /**
     * Each function name is passed to RequestHelper as the server function and is reused as the
     * monitor eventName and log prefix, so renaming one changes all three.
     */
    private const val FUN_QUERY_INVOICE_BTN_SHOW = "queryInvoiceBtnShow"
    private const val FUN_COMMON_SEND_CARD = "commonSendCard"

    // cardType values for commonSendCard
    const val CARD_TYPE_INVITATION_INVOICE = "invitation_invoice"
    /** 邀请换开 */
    const val CARD_TYPE_INVITE_INVOICES_MODIFIED = "invite_invoices_modified"
    /** 换开 */
    const val CARD_TYPE_INVITATION_EXCHANGE_INVOICES = "invitation_exchange_invoices"

    // customer 加密，失败时回退为明文
    private fun encryptCustomer(customer: String): String {
        // A null result from DESUtils.encode also falls back to the plain customer, so the caller
        // never gets null and any Exception is absorbed here.
        return try { DESUtils.encode(customer, "YOUR_KEY") ?: customer }
        catch (e: Exception) {
            LogUtils2.warn(TAG, "encryptCustomer failed, fallback to plaintext: ${e.message}")
            customer
        }
    }

    /**
     * Null reasons become empty strings, so the desc map always holds both the failDesc and echo
     * keys.
     */
    private fun fillFailDesc(builder: KfBizMonitorParams.Builder, failReason: String?, serverMessage: String?) {
        builder.desc(mapOf("failDesc" to (failReason ?: ""), "echo" to (serverMessage ?: "")))
    }

    /** 解析 data 字段可能为 null 的响应 */
    private inline fun <reified T> parseNullableData(json: String?): T? {
        // Three cases raise NetException. A null body becomes RESPONSE_IS_NULL, a Gson failure
        // becomes Network with code -1000 and subCode -1, and a non-success envelope becomes
        // Business with the server's code, subCode and message.
        if (json == null) throw NetException.Network.RESPONSE_IS_NULL
        // Because T is reified, T::class.java can reach Gson, so data is parsed as T inside the
        // BaseResponse envelope.
        val type = TypeToken.getParameterized(BaseResponse::class.java, T::class.java).type
        val response: BaseResponse<T?> = try {
            ResponseHelper.defaultGson.fromJson(json, type)
        } catch (e: Exception) {
            throw NetException.Network(-1000, -1, "Failed to parse response: ${e.message}")
        }
        if (!response.isSuccess()) throw NetException.Business(response.getCodeInt(), response.getSubCodeInt(), response.message)
        // A success envelope may still carry null data, and that null is returned rather than
        // raised.
        return response.data
    }

    /**
     * 查询订单是否支持发票相关按钮
     * @param myPin 本方 pin
     * @param customer 客户 pin（原样传入，内部加密）
     * @param orderId 订单 ID
     * @param sid 会话 ID
     * @return Result<InvoiceBtnShowData?> — data 为 null 表示不支持发票
     */
    suspend fun queryInvoiceBtnShow(
        myPin: String,
        customer: String,
        orderId: String,
        sid: String
    ): Result<InvoiceBtnShowData?> {
        // The builder is created before the try so the finally block can report every exit,
        // including cancellation, where result is never set.
        val builder = KfBizMonitorParamsFactory.createChatting(KfBizMonitorParamsFactory.createHttpBuilder())
            .waiterPin(myPin)
            .customerPin(customer)
            .subBiz("message")
            .eventName(FUN_QUERY_INVOICE_BTN_SHOW)
        // deadline holds the start timestamp, which finally subtracts from a second reading; for
        // example, 1500 at start and 1720 at the end records 220 ms.
        val deadline = android.os.SystemClock.elapsedRealtime()
        return try {
            // Body building, the blocking post and parsing run on Dispatchers.IO, while the
            // builder is only touched after returning to the calling context.
            val data = withContext(Dispatchers.IO) {
                val bodyMap = HashMap<String, Any>()
                bodyMap["customer"] = encryptCustomer(customer)
                bodyMap["encryptNew"] = "true"
                bodyMap["orderId"] = orderId
                // The map's value type is non-null Any, hence the empty-string default when no
                // client app is configured.
                bodyMap["appName"] = ConfigCenter.getClientApp(myPin) ?: ""
                bodyMap["sid"] = sid
                val requestParam = RequestHelper.getRequestParam(myPin, FUN_QUERY_INVOICE_BTN_SHOW, bodyMap)
                val res = HttpRequestProxy.getInstance().post(requestParam)
                LogUtils2.info(TAG, "$FUN_QUERY_INVOICE_BTN_SHOW orderId=$orderId Response：$res")
                parseNullableData<InvoiceBtnShowData>(res)
            }
            // This is reached whether or not data is null, because null data is a successful
            // answer meaning no invoice button, returned as Result.success(null).
            builder.result(true).code(0).subCode(0)
            LogUtils2.info(TAG, "$FUN_QUERY_INVOICE_BTN_SHOW success, support=${data != null}, btnType=${data?.btnType}")
            Result.success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            LogUtils2.error(TAG, "$FUN_QUERY_INVOICE_BTN_SHOW failed: ${e.message}")
            builder.result(false).code(e.code).subCode(e.subCode)
            fillFailDesc(builder, e.message, e.serverMessage)
            Result.failure(e)
        } catch (e: Exception) {
            LogUtils2.error(TAG, "$FUN_QUERY_INVOICE_BTN_SHOW failed: ${e.message}")
            builder.result(false)
            fillFailDesc(builder, e.message, e.message)
            Result.failure(e)
        } finally {
            // Runs on every exit path, so exactly one monitor event is sent per call.
            builder.elapsed(android.os.SystemClock.elapsedRealtime() - deadline)
            KfBizMonitor.bizEvent(builder.build())
        }
    }

    /**
     * 发送发票卡片
     * @param myPin 本方 pin
     * @param customer 客户 pin（原样传入，内部加密）
     * @param cardType 卡片类型，使用 CARD_TYPE_* 常量
     * @param orderId 订单 ID
     * @param sid 会话 ID
     * @return Result<CommonSendCardData?>
     */
    suspend fun commonSendCard(
        myPin: String,
        customer: String,
        cardType: String,
        orderId: String,
        sid: String
    ): Result<CommonSendCardData?> {
        val builder = KfBizMonitorParamsFactory.createChatting(KfBizMonitorParamsFactory.createHttpBuilder())
            .waiterPin(myPin)
            .customerPin(customer)
            .subBiz("message")
            .eventName(FUN_COMMON_SEND_CARD)
        val deadline = android.os.SystemClock.elapsedRealtime()
        return try {
            val data = withContext(Dispatchers.IO) {
                // cardParam is a nested map sent inside the body, with sourceId fixed at 2 for
                // every card type.
                val cardParam = HashMap<String, Any?>()
                cardParam["orderId"] = orderId
                cardParam["sid"] = sid
                cardParam["sourceId"] = 2

                val bodyMap = HashMap<String, Any>()
                bodyMap["customer"] = encryptCustomer(customer)
                bodyMap["encryptNew"] = "true"
                bodyMap["appName"] = ConfigCenter.getClientApp(myPin) ?: ""
                bodyMap["cardType"] = cardType
                bodyMap["cardParam"] = cardParam

                val requestParam = RequestHelper.getRequestParam(myPin, FUN_COMMON_SEND_CARD, bodyMap)
                val res = HttpRequestProxy.getInstance().post(requestParam)
                LogUtils2.info(TAG, "$FUN_COMMON_SEND_CARD cardType=$cardType orderId=$orderId Response：$res")

                // This repeats parseNullableData's null, parse and success checks with an
                // anonymous TypeToken. Unlike that helper, it treats null data as a failure with
                // code -1002, so data below is never null.
                if (res == null) throw NetException.Network.RESPONSE_IS_NULL
                val response: BaseResponse<CommonSendCardData?> = try {
                    ResponseHelper.defaultGson.fromJson(
                        res,
                        object : TypeToken<BaseResponse<CommonSendCardData?>>() {}.type
                    )
                } catch (e: Exception) {
                    throw NetException.Network(-1000, -1, "Failed to parse response: ${e.message}")
                }
                if (!response.isSuccess()) throw NetException.Business(response.getCodeInt(), response.getSubCodeInt(), response.message)
                response.data ?: throw NetException.Network(-1002, -1, response.message ?: "Response data is null")
            }
            // The monitor result follows the server's data.result flag, so a call can return
            // Result.success while the event is recorded as failed, for example when data.result
            // is false or null.
            builder.result(data.result == true).code(0).subCode(0)
            LogUtils2.info(TAG, "$FUN_COMMON_SEND_CARD success, sendResult=${data.result}")
            Result.success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            LogUtils2.error(TAG, "$FUN_COMMON_SEND_CARD failed: ${e.message}")
            builder.result(false).code(e.code).subCode(e.subCode)
            fillFailDesc(builder, e.message, e.serverMessage)
            Result.failure(e)
        } catch (e: Exception) {
            LogUtils2.error(TAG, "$FUN_COMMON_SEND_CARD failed: ${e.message}")
            builder.result(false)
            fillFailDesc(builder, e.message, e.message)
            Result.failure(e)
        } finally {
            // Runs on success, failure and cancellation alike, timing the whole call including the
            // IO switch.
            builder.elapsed(android.os.SystemClock.elapsedRealtime() - deadline)
            KfBizMonitor.bizEvent(builder.build())
        }
    }
}
