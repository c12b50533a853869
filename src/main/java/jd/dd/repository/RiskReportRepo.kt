/*
 * Wraps three risk-report backend calls (a blacklist or report precheck, a report submission, and
 * a paged list of the agent's own blacklist records) as suspend functions. Each posts through
 * HttpRequestProxy on Dispatchers.IO and decodes a BaseResponse envelope with Gson. The check and
 * submit paths time the call and emit a KfBizMonitor event from their finally block, filling in
 * result, codes and failure text along the way; the list query emits none. Public callers use the
 * Async entry points, which launch on a given or fallback scope, turn non-cancellation failures
 * into null or (false, null), and deliver on the main thread.
 */
package jd.dd.repository

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import java.util.concurrent.CancellationException
import jd.dd.config.ConfigCenter
import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParams
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.RiskCheckResult
import jd.dd.network.response.RiskReportListResult
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 风险上报 Repository。
 *
 * 对应后台 API：
 *  - [check]  = checkDdBlackAndAssault  黑名单/凶手预检（type:1=黑名单 / type:2=凶手）
 *  - [submit] = submitRiskReport         黑名单/凶手举报提交
 *  - [queryBlacklistRecords] = queryRiskReportList  本人自己提交过的黑名单列表分页查询
 *
 * 所有接口走 [HttpRequestProxy]。
 */
object RiskReportRepo {

    private const val TAG = "RiskReportRepo"

    /**
     * Each name is the function id handed to RequestHelper; for check and submit it is also the
     * monitor event name.
     */
    private const val FUN_CHECK = "checkDdBlackAndAssault"
    private const val FUN_SUBMIT = "submitRiskReport"
    private const val FUN_QUERY_LIST = "queryRiskReportList"

    /**
     * Passed as the type argument of checkAsync, 1 for a blacklist precheck and 2 for a report
     * precheck.
     */
    const val CHECK_TYPE_BLACK = 1
    const val CHECK_TYPE_REPORT = 2

    /** 举报业务固定值 */
    private const val BUSINESS_TYPE_REPORT_LIST = 2

    /**
     * 黑名单/凶手预检。
     * @param type 1=黑名单 2=凶手
     */
    private suspend fun check(myPin: String, customer: String, type: Int): RiskCheckResult {
        // Created before the try because the catch branches and finally mutate this builder and
        // then emit it.
        val builder = KfBizMonitorParamsFactory.createRiskReport(KfBizMonitorParamsFactory.createHttpBuilder())
            .waiterPin(myPin)
            .eventName(FUN_CHECK)
        // Captured before the switch to IO, so elapsed covers the dispatcher hop, the request and
        // parsing.
        val start = SystemClock.elapsedRealtime()
        return try {
            // The block's last expression is the non-null data, so any failure inside surfaces as
            // a thrown exception instead.
            val result = withContext(Dispatchers.IO) {
                val functionParam = hashMapOf<String, Any>(
                    "customer" to customer,
                    "type" to type,
                    "waiter" to myPin
                )
                val requestParam = RequestHelper.getRequestParam(myPin, FUN_CHECK, functionParam)
                val responseString = HttpRequestProxy.getInstance().post(requestParam)
                LogUtils.d(TAG, "check response: $responseString")
                // Turning null into a NetException routes it to the NetException branch below, so
                // its code and subCode reach the monitor.
                if (responseString == null) {
                    throw NetException.Network.RESPONSE_IS_NULL
                }
                // Inside this try the local type token shadows the Int parameter; the log below
                // still prints the requested check type.
                val baseResponse: BaseResponse<RiskCheckResult> = try {
                    val type = object : TypeToken<BaseResponse<RiskCheckResult>>() {}.type
                    ResponseHelper.defaultGson.fromJson(responseString, type)
                } catch (e: Exception) {
                    // Any Gson failure is rewrapped as Network with code -1000 and subCode -1, so
                    // callers only ever see NetException for bad bodies.
                    throw NetException.Network(
                        -1000,
                        -1,
                        "Failed to parse response: ${e.message}"
                    )
                }
                // A well-formed envelope that is not a success becomes Business, carrying the
                // server's code, subCode and message.
                if (!baseResponse.isSuccess()) {
                    throw NetException.Business(baseResponse.getCodeInt(), baseResponse.getSubCodeInt(), baseResponse.message)
                }
                // Success with null data is still a failure, code -1002, using the server message
                // when present.
                baseResponse.data ?: throw NetException.Network(
                    -1002,
                    -1,
                    baseResponse.message ?: "Response data is null"
                )
            }
            // Reached only after withContext returned data, so success fields are never set on a
            // failing call.
            builder.result(true).code(0).subCode(0)
            LogUtils.i(
                TAG,
                "check: type=$type can=${result.can} forceCan=${result.forceCan}"
            )
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            builder.result(false).code(e.code).subCode(e.subCode)
            fillFailDesc(builder, e.message, e.serverMessage)
            throw e
        } catch (e: Exception) {
            builder.result(false)
            fillFailDesc(builder, e.message, e.message)
            throw e
        } finally {
            // Runs for success, failure and cancellation alike, so each call that enters the try
            // yields exactly one event.
            builder.elapsed(SystemClock.elapsedRealtime() - start)
            KfBizMonitor.bizEvent(builder.build())
        }
    }

    /**
     * 黑名单/凶手举报提交。
     * @param userPin         被举报用户pin
     * @param userAppId       被举报用户 appId（可空）
     * @param businessCode    举报关联业务码
     * @param remark          举报描述（可空）
     * @param tel             联系电话（可空）
     * @param reportHandleWay 举报处理方式（可空）
     * @param businessType    业务类型，-1 时不传
     * @param msgIdList       关联消息 id 列表（可空）
     */
    private suspend fun submit(
        myPin: String,
        userPin: String,
        userAppId: String?,
        businessCode: String,
        remark: String?,
        tel: String?,
        reportHandleWay: String?,
        businessType: Int,
        msgIdList: List<String>?
    ): Pair<Boolean, String?> {
        val monitor = KfBizMonitorParamsFactory.createRiskReport(KfBizMonitorParamsFactory.createHttpBuilder())
            .waiterPin(myPin)
            .eventName(FUN_SUBMIT)
        val start = SystemClock.elapsedRealtime()
        return try {
            val result = withContext(Dispatchers.IO) {
                // Built key by key so optional values are left out instead of being sent as null.
                val functionParam = hashMapOf<String, Any>()
                functionParam["businessCode"] = businessCode
                functionParam["appid"] = ConfigCenter.getClientApp(myPin)
                // -1 is the sentinel for omitting the key: businessType -1 sends nothing, 3 sends
                // businessType=3.
                if (businessType != -1) {
                    functionParam["businessType"] = businessType
                }
                // Both null and empty strings are omitted.
                if (!reportHandleWay.isNullOrEmpty()) {
                    functionParam["reportHandleWay"] = reportHandleWay
                }
                // The reported pin travels as a one-element list.
                functionParam["reportContentList"] = listOf(userPin)
                functionParam["extendMap"] = buildExtendMap(
                    myPin = myPin,
                    targetPin = userPin,
                    targetUserAppId = userAppId,
                    reportReason = remark,
                    phoneNum = tel,
                    evidenceImgs = msgIdList
                )
                val requestParam = RequestHelper.getRequestParam(myPin, FUN_SUBMIT, functionParam)
                val responseString = HttpRequestProxy.getInstance().post(requestParam)
                LogUtils.d(TAG, "submit response: $responseString")
                // Unlike check, there is no null guard or parse rewrap here: a null body makes
                // Gson return null, giving ok=false, while a parse exception falls to the generic
                // catch below.
                val baseResponse: BaseResponse<Any>? = ResponseHelper.defaultGson.fromJson(
                    responseString,
                    object : TypeToken<BaseResponse<Any>>() {}.type
                )
                // A non-success envelope is returned as (false, message) rather than thrown, so
                // only transport or parse errors reach the catches.
                val ok = baseResponse != null && baseResponse.isSuccess()
                // Code and subCode may be null when the body decoded to null.
                monitor.result(ok).code(baseResponse?.getCodeInt()).subCode(baseResponse?.getSubCodeInt())
                if (!ok) {
                    fillFailDesc(monitor, "submit business fail", baseResponse?.message)
                }
                LogUtils.i(TAG, "submit: businessCode=$businessCode success=$ok")
                Pair(ok, baseResponse?.message)
            }
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            monitor.result(false).code(e.code).subCode(e.subCode)
            fillFailDesc(monitor, e.message, e.serverMessage)
            throw e
        } catch (e: Exception) {
            monitor.result(false)
            fillFailDesc(monitor, e.message, e.message)
            throw e
        } finally {
            monitor.elapsed(SystemClock.elapsedRealtime() - start)
            KfBizMonitor.bizEvent(monitor.build())
        }
    }

    /**
     * 分页查询座席自己提交过的黑名单记录。
     */
    private suspend fun queryBlacklistRecords(
        myPin: String,
        page: Int,
        pageSize: Int
    ): RiskReportListResult = withContext(Dispatchers.IO) {
        // businessType is fixed at 2; this path records no monitor event.
        val functionParam = hashMapOf<String, Any>(
            "page" to page,
            "pageSize" to pageSize,
            "businessType" to BUSINESS_TYPE_REPORT_LIST
        )
        val requestParam = RequestHelper.getRequestParam(myPin, FUN_QUERY_LIST, functionParam)
        val responseString = HttpRequestProxy.getInstance().post(requestParam)
        LogUtils.d(TAG, "queryBlacklistRecords response: $responseString")
        if (responseString == null) {
            throw NetException.Network.RESPONSE_IS_NULL
        }
        val baseResponse: BaseResponse<RiskReportListResult> = try {
            val type = object : TypeToken<BaseResponse<RiskReportListResult>>() {}.type
            ResponseHelper.defaultGson.fromJson(responseString, type)
        } catch (e: Exception) {
            throw NetException.Network(
                -1000,
                -1,
                "Failed to parse response: ${e.message}"
            )
        }
        if (!baseResponse.isSuccess()) {
            throw NetException.Business(baseResponse.getCodeInt(), baseResponse.getSubCodeInt(), baseResponse.message)
        }
        val result = baseResponse.data ?: throw NetException.Network(
            -1002,
            -1,
            baseResponse.message ?: "Response data is null"
        )
        LogUtils.i(
            TAG,
            "queryBlacklistRecords: page=$page count=${result.count} size=${result.data.size}"
        )
        return@withContext result
    }

    /**
     * 回调式入口：异步预检 / 查询。
     *
     * @param scope 调用方传入的 CoroutineScope，绑定其生命周期（如 Activity lifecycleScope）。
     *              取消 scope 会自动中止内部协程。传 null 时内部兜底用 Main + SupervisorJob，
     *              仅适合进程级/单例调用，业务页面强烈建议显式传入。
     */
    @JvmStatic
    @JvmOverloads
    fun checkAsync(
        scope: CoroutineScope? = null,
        myPin: String,
        customer: String,
        type: Int,
        onResult: (RiskCheckResult?) -> Unit
    ) {
        // Any failure other than cancellation becomes a null result, so the callback cannot tell a
        // network error from a business error.
        safeScope(scope).launch {
            val data = try {
                check(myPin, customer, type)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogUtils.e(TAG, "check error", e)
                null
            }
            // If the scope is cancelled before this point, withContext throws and onResult is
            // never called.
            withContext(Dispatchers.Main) { onResult(data) }
        }
    }

    /**
     * With JvmOverloads, Java callers also get overloads without pageSize (pageSize 20) and
     * without both scope and pageSize, since trailing defaulted parameters are dropped first.
     */
    @JvmStatic
    @JvmOverloads
    fun queryBlacklistRecordsAsync(
        scope: CoroutineScope? = null,
        myPin: String,
        page: Int,
        pageSize: Int = 20,
        onResult: (RiskReportListResult?) -> Unit
    ) {
        safeScope(scope).launch {
            val data = try {
                queryBlacklistRecords(myPin, page, pageSize)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogUtils.e(TAG, "queryBlacklistRecords error", e)
                null
            }
            withContext(Dispatchers.Main) { onResult(data) }
        }
    }

    /**
     * 回调式举报提交入口；onResult 缺省时忽略结果。
     */
    @JvmStatic
    @JvmOverloads
    fun submitAsync(
        scope: CoroutineScope? = null,
        myPin: String,
        userPin: String,
        userAppId: String?,
        businessCode: String,
        remark: String?,
        tel: String?,
        reportHandleWay: String?,
        businessType: Int,
        msgIdList: List<String>?,
        onResult: (Boolean, String?) -> Unit = { _, _ -> }
    ) {
        safeScope(scope).launch {
            // A thrown failure is mapped to (false, null), whereas a server rejection keeps its
            // message from submit.
            val (success, message) = try {
                submit(
                    myPin, userPin, userAppId, businessCode,
                    remark, tel, reportHandleWay, businessType, msgIdList
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogUtils.e(TAG, "submit error", e)
                false to null
            }
            withContext(Dispatchers.Main) { onResult(success, message) }
        }
    }

    /**
     * 统一 safe scope 兜底：调用方没传时用 Main + SupervisorJob，
     * 既能适应 UI 场景（必须跑在主线程）又不会因为子协程异常传染。
     */
    private fun safeScope(scope: CoroutineScope?): CoroutineScope {
        // The fallback scope is built fresh per call and not kept, so nothing here can cancel it;
        // Main.immediate runs the launch body at once when already on the main thread.
        return scope ?: CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    private fun fillFailDesc(builder: KfBizMonitorParams.Builder, failDesc: String?, echo: String?) {
        // Insertion order keeps failDesc before echo; nulls become empty strings.
        val desc = linkedMapOf<String, Any>()
        desc["failDesc"] = failDesc ?: ""
        desc["echo"] = echo ?: ""
        builder.desc(desc)
    }

    private fun buildExtendMap(
        myPin: String,
        targetPin: String,
        targetUserAppId: String?,
        reportReason: String?,
        phoneNum: String?,
        evidenceImgs: List<String>?
    ): Map<String, Any?> {
        // With no waiter for myPin, venderId is null; this map allows null values.
        val waiter = WaiterManager.getInstance().getWaiter(myPin)
        val venderIdAny: Any? = waiter?.mallId
        val aidAny: Any? = WaiterManager.getInstance().getAidByPin(myPin)
        // Same value as the top-level appid in submit, so both fields always agree.
        val myAppId = ConfigCenter.getClientApp(myPin)
        return hashMapOf(
            "waiterPin" to myPin,
            "venderId" to venderIdAny,
            "aid" to aidAny,
            "clientType" to "android",
            "appId" to myAppId,
            "msgIds" to evidenceImgs,
            "remark" to reportReason,
            "tel" to phoneNum,
            "userPin" to targetPin,
            "userAppId" to targetUserAppId
        )
    }
}
