/*
 * Wraps six server functions for welcome message settings behind one stateless singleton that
 * shares nothing between calls except constants. Each suspend method moves to the IO dispatcher
 * and builds a parameter map. RequestHelper.getRequestParam wraps that map with the pin and a
 * function id, the request is posted synchronously, and Gson parses the body into BaseResponse<T>.
 * Every failure (null body, parse error, missing data, non-success code) is thrown as NetException
 * and caught in the same method, then logged and turned into null or Result.failure. checkVersion
 * instead posts asynchronously and reports through the caller's Callback, returning the request
 * tag.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.callback.HttpStringCallback
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.Callback
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.MainAccountConfirmResponse
import jd.dd.network.response.WelcomeCheckVersionResponse
import jd.dd.network.response.WelcomeIndexResponse
import jd.dd.network.response.WelcomeMarketingTemplate
import jd.dd.network.response.WelcomeQueryResponse
import jd.dd.network.response.WelcomeSaveResponse
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 欢迎语设置模块仓库
 * 负责处理欢迎语设置相关的网络请求逻辑
 */
object WelcomeTipsRepository {

    /**
     * Log tag passed to LogUtils.failed in every method's catch block, together with the function
     * id of the call that failed.
     */
    private const val TAG = "WelcomeTipsRepository"

    // API功能ID常量
    private const val FUN_ID_WELCOME_MESSAGE_CHECK_VERSION = "welcomeMessageCheckVersion"
    /**
     * Each id picks the server function inside getRequestParam. The same constant is also the
     * label logged on failure, so a renamed id changes both the request and the log entry.
     */
    private const val FUN_ID_WELCOME_MESSAGE_INDEX = "welcomeMessageIndex"
    private const val FUN_ID_WELCOME_MESSAGE_QUERY = "welcomeMessageQuery"
    private const val FUN_ID_WELCOME_MESSAGE_SAVE = "welcomeMessageSave"
    private const val FUN_ID_WELCOME_MESSAGE_IS_MASTER_PIN = "isMasterPin"
    private const val FUN_ID_WELCOME_MESSAGE_SAVE_MARKETING_TEMPLATE = "saveMarketingTemplate"

    /**
     * 获取欢迎语配置首页数据
     * API接口：welcomeMessageIndex
     *
     * @param pin 用户ID
     * @return 首页数据，null表示请求失败
     */
    suspend fun welcomeIndex(pin: String): WelcomeIndexResponse? {
        // post returns the body directly and blocks until the response arrives, so the whole
        // request runs on Dispatchers.IO to keep a main-thread caller unblocked.
        return withContext(Dispatchers.IO) {
            try {
                // mark is fixed at 1; the only caller-supplied input to this request is pin.
                val queryMap = hashMapOf<String, Any>(
                    "mark" to 1
                )
                val requestParam = RequestHelper.getRequestParam(pin, FUN_ID_WELCOME_MESSAGE_INDEX, queryMap)
                // A null body is raised as RESPONSE_IS_NULL, so it takes the same
                // log-and-return-null path as every other failure below.
                val response = HttpRequestProxy.getInstance().post(requestParam)
                    ?: throw NetException.Network.RESPONSE_IS_NULL

                // 解析统一响应格式
                val baseResponse: BaseResponse<WelcomeIndexResponse> = try {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson fills data as WelcomeIndexResponse rather than a generic map.
                    ResponseHelper.defaultGson.fromJson<BaseResponse<WelcomeIndexResponse>>(
                        response,
                        object : TypeToken<BaseResponse<WelcomeIndexResponse>>() {}.type
                    )
                } catch (e: Exception) {
                    // Any Gson failure becomes Network code -1000 with the parser's message
                    // appended. The outer catch then logs it, so parse errors never reach the
                    // caller as exceptions.
                    throw NetException.Network(
                        code = -1000,
                        subCode = -1,
                        message = "Failed to parse response: " + e.message
                    )
                }

                // The if/else is the value of the try expression and therefore the result of
                // withContext. A success whose data is null still counts as failure (-1002), and a
                // non-success response carries the server's code and subCode as a Business error.
                if (baseResponse.isSuccess()) {
                    baseResponse.data ?: throw NetException.Network(
                        code = -1002,
                        subCode = -1,
                        message = baseResponse.message ?: "Response data is null"
                    )
                } else {
                    throw NetException.Business(
                        code = baseResponse.getCodeInt(),
                        subCode = baseResponse.getSubCodeInt(),
                        message = baseResponse.message
                    )
                }
            } catch (e: Exception) {
                // Network, parse, empty-data and business failures all collapse to null here, so a
                // caller of this method cannot tell them apart.
                LogUtils.failed(TAG, FUN_ID_WELCOME_MESSAGE_INDEX, e)
                null
            }
        }
    }

    /**
     * 查询欢迎语
     * API接口：welcomeMessageQuery
     *
     * @param pin 用户ID
     * @param type 拉取类型
     * @return 欢迎语数据，如果不存在则返回null
     */
    suspend fun welcomeQuery(pin: String, type: Int): Result<WelcomeQueryResponse?> {
        // Unlike welcomeIndex this returns Result, so the caller can tell a failed request
        // (failure) from a successful one that has no matching message (success with null).
        return withContext(Dispatchers.IO) {
            try {
                val queryMap = hashMapOf<String, Any>(
                    "type" to type
                )
                val requestParam = RequestHelper.getRequestParam(pin, FUN_ID_WELCOME_MESSAGE_QUERY, queryMap)
                val response = HttpRequestProxy.getInstance().post(requestParam)
                    ?: throw NetException.Network.RESPONSE_IS_NULL

                // 解析统一响应格式
                val baseResponse: BaseResponse<List<WelcomeQueryResponse>> = try {
                    // This endpoint's data is a list of messages, not a single object, so the
                    // TypeToken wraps List<WelcomeQueryResponse>.
                    ResponseHelper.defaultGson.fromJson<BaseResponse<List<WelcomeQueryResponse>>>(
                        response,
                        object : TypeToken<BaseResponse<List<WelcomeQueryResponse>>>() {}.type
                    )
                } catch (e: Exception) {
                    throw NetException.Network(
                        code = -1000,
                        subCode = -1,
                        message = "Failed to parse response: " + e.message
                    )
                }

                if (baseResponse.isSuccess()) {
                    val dataList = baseResponse.data ?: throw NetException.Network(
                        code = -1002,
                        subCode = -1,
                        message = baseResponse.message ?: "Response data is null"
                    )
                    // 取messageType为0的第一条欢迎语
                    val targetMessage = dataList.firstOrNull { it.messageType == 0 }
                    // An empty list, or one with no messageType 0, gives success(null). For
                    // example, types [1, 2] yield success(null), while types [1, 0, 0] yield the
                    // element at index 1.
                    Result.success(targetMessage)
                } else {
                    throw NetException.Business(
                        code = baseResponse.getCodeInt(),
                        subCode = baseResponse.getSubCodeInt(),
                        message = baseResponse.message
                    )
                }
            } catch (e: Exception) {
                LogUtils.failed(TAG, FUN_ID_WELCOME_MESSAGE_QUERY, e)
                // The failure keeps the original exception, so a caller can read the NetException
                // code and subCode.
                Result.failure(e)
            }
        }
    }

    /**
     * 保存/编辑欢迎语
     * API接口：welcomeMessageSave
     *
     * @param pin 用户ID
     * @param id 欢迎语ID（大于0时传递）
     * @param enableFlag 开启状态
     * @param content 欢迎语文本
     * @param welcomeType 欢迎语类型
     * @param marketingTemplate 营销模板配置（为null时不传）
     * @param faqIds 默认标准问答ID（可为null）
     * @return 保存结果，如果保存失败则返回null
     */
    suspend fun welcomeSave(
        pin: String,
        id: Long?,
        enableFlag: Int,
        content: String,
        welcomeType: String,
        marketingTemplate: WelcomeMarketingTemplate?,
        faqIds: String?
    ): WelcomeSaveResponse? {
        // Apart from the map contents and the function id, this follows the same request, parse
        // and unwrap steps as welcomeIndex.
        return withContext(Dispatchers.IO) {
            try {
                // messageType is always sent as 0, which is the same type welcomeQuery selects
                // from its list.
                val queryMap = hashMapOf<String, Any>(
                    "content" to content,
                    "enableFlag" to enableFlag,
                    "welcomeType" to welcomeType,
                    "messageType" to 0
                )
                // Optional keys are left out entirely rather than sent as null. marketingTemplate
                // goes into the map as an object, not a pre-built string.
                if (marketingTemplate != null) {
                queryMap["marketingTemplate"] = marketingTemplate
                }
                if (faqIds != null) {
                    queryMap["faqIds"] = faqIds
                }
                // An id of 0 or below is treated the same as null, so no id key is sent. For
                // example, id = 0 yields a map with only content, enableFlag, welcomeType and
                // messageType.
                if (id != null && id > 0) {
                    queryMap["id"] = id
                }
                val requestParam = RequestHelper.getRequestParam(pin, FUN_ID_WELCOME_MESSAGE_SAVE, queryMap)
                val response = HttpRequestProxy.getInstance().post(requestParam)
                    ?: throw NetException.Network.RESPONSE_IS_NULL

                // 解析统一响应格式
                val baseResponse: BaseResponse<WelcomeSaveResponse> = try {
                    ResponseHelper.defaultGson.fromJson<BaseResponse<WelcomeSaveResponse>>(
                        response,
                        object : TypeToken<BaseResponse<WelcomeSaveResponse>>() {}.type
                    )
                } catch (e: Exception) {
                    throw NetException.Network(
                        code = -1000,
                        subCode = -1,
                        message = "Failed to parse response: " + e.message
                    )
                }

                // On success the non-null WelcomeSaveResponse is returned; a success with null
                // data is reported as -1002 and ends in null like any other failure.
                if (baseResponse.isSuccess()) {
                    baseResponse.data ?: throw NetException.Network(
                        code = -1002,
                        subCode = -1,
                        message = baseResponse.message ?: "Response data is null"
                    )
                } else {
                    throw NetException.Business(
                        code = baseResponse.getCodeInt(),
                        subCode = baseResponse.getSubCodeInt(),
                        message = baseResponse.message
                    )
                }
            } catch (e: Exception) {
                // Every save failure is logged under welcomeMessageSave and returned as null, so
                // null means only "not saved", with no reason given.
                LogUtils.failed(TAG, FUN_ID_WELCOME_MESSAGE_SAVE, e)
                null
            }
        }
    }

    /**
     * 更新营销模板欢迎语
     * API接口：saveMarketingTemplate
     *
     * @param pin 用户ID
     * @param id 欢迎语ID（大于0时传递）
     * @param welcomeMessageId 欢迎语ID（大于0时传递）
     * @param welcomeType 欢迎语类型
     * @param enableFlag 开启状态
     * @param templateParam 模板参数（为null时不传）
     * @return 更新结果，如果保存失败则返回null
     */
    suspend fun welcomeSaveTemplate(
        pin: String,
        id: Long?,
        welcomeMessageId: Long?,
        welcomeType: String,
        enableFlag: Int,
        templateParam: String?
    ): WelcomeSaveResponse? {
        return withContext(Dispatchers.IO) {
            try {
                // The map starts empty because id, welcomeMessageId and templateParam are each
                // sent only when present and, for the ids, only when positive.
                val queryMap = hashMapOf<String, Any>()
                if (id != null && id > 0) {
                    queryMap["id"] = id
                }
                // welcomeMessageId follows the same rule as id: null, 0 or negative means the key
                // is omitted.
                if (welcomeMessageId != null && welcomeMessageId > 0) {
                    queryMap["welcomeMessageId"] = welcomeMessageId
                }
                if (templateParam != null) {
                    queryMap["templateParam"] = templateParam
                }
                // enableFlag and welcomeType are sent on every call, whatever the optional fields
                // hold.
                queryMap["enableFlag"] = enableFlag
                queryMap["welcomeType"] = welcomeType
                // This uses a different server function from welcomeSave but parses the reply into
                // the same WelcomeSaveResponse type.
                val requestParam = RequestHelper.getRequestParam(pin, FUN_ID_WELCOME_MESSAGE_SAVE_MARKETING_TEMPLATE, queryMap)
                val response = HttpRequestProxy.getInstance().post(requestParam)
                    ?: throw NetException.Network.RESPONSE_IS_NULL

                // 解析统一响应格式
                val baseResponse: BaseResponse<WelcomeSaveResponse> = try {
                    ResponseHelper.defaultGson.fromJson<BaseResponse<WelcomeSaveResponse>>(
                        response,
                        object : TypeToken<BaseResponse<WelcomeSaveResponse>>() {}.type
                    )
                } catch (e: Exception) {
                    throw NetException.Network(
                        code = -1000,
                        subCode = -1,
                        message = "Failed to parse response: " + e.message
                    )
                }

                if (baseResponse.isSuccess()) {
                    baseResponse.data ?: throw NetException.Network(
                        code = -1002,
                        subCode = -1,
                        message = baseResponse.message ?: "Response data is null"
                    )
                } else {
                    throw NetException.Business(
                        code = baseResponse.getCodeInt(),
                        subCode = baseResponse.getSubCodeInt(),
                        message = baseResponse.message
                    )
                }
            } catch (e: Exception) {
                // Failures are logged under saveMarketingTemplate and returned as null, just as in
                // welcomeSave.
                LogUtils.failed(TAG, FUN_ID_WELCOME_MESSAGE_SAVE_MARKETING_TEMPLATE, e)
                null
            }
        }
    }

    /**
     * 确认是否为主账号
     * API接口：isMasterPin
     *
     * @param pin 用户PIN
     * @return 主账号确认结果，null表示请求失败
     */
    suspend fun mainAccountConfirm(pin: String): MainAccountConfirmResponse? {
        return withContext(Dispatchers.IO) {
            try {
                // This request sends no extra parameters, so the overload of getRequestParam
                // without a map is used.
                val requestParam = RequestHelper.getRequestParam(pin, FUN_ID_WELCOME_MESSAGE_IS_MASTER_PIN)
                val response = HttpRequestProxy.getInstance().post(requestParam)
                    ?: throw NetException.Network.RESPONSE_IS_NULL

                // 解析统一响应格式
                val baseResponse: BaseResponse<MainAccountConfirmResponse> = try {
                    ResponseHelper.defaultGson.fromJson<BaseResponse<MainAccountConfirmResponse>>(
                        response,
                        object : TypeToken<BaseResponse<MainAccountConfirmResponse>>() {}.type
                    )
                } catch (e: Exception) {
                    throw NetException.Network(
                        code = -1000,
                        subCode = -1,
                        message = "Failed to parse response: " + e.message
                    )
                }

                // Success with null data, and any non-success code, both end in the catch below
                // and yield null.
                if (baseResponse.isSuccess()) {
                    baseResponse.data ?: throw NetException.Network(
                        code = -1002,
                        subCode = -1,
                        message = baseResponse.message ?: "Response data is null"
                    )
                } else {
                    throw NetException.Business(
                        code = baseResponse.getCodeInt(),
                        subCode = baseResponse.getSubCodeInt(),
                        message = baseResponse.message
                    )
                }
        } catch (e: Exception) {
                // Every failure of the account check is logged and returned as null, so null does
                // not mean "not a main account".
                LogUtils.failed(TAG, FUN_ID_WELCOME_MESSAGE_IS_MASTER_PIN, e)
                null
            }
        }
    }

    /**
     * 检查欢迎语版本策略
     * API接口：welcomeMessageCheckVersion
     *
     * @param pin 用户PIN
     * @param callback 请求回调
     * @return 请求标记
     */
    @JvmStatic
    fun checkVersion(
        pin: String,
        callback: Callback<WelcomeCheckVersionResponse>
    ): Any {
        // This is a plain function, not a suspend one. @JvmStatic lets Java callers invoke it on
        // the class without going through INSTANCE.
        val requestParam = RequestHelper.getRequestParam(pin, FUN_ID_WELCOME_MESSAGE_CHECK_VERSION)
        // requestPost returns at once. The outcome arrives later through this callback, and all
        // results are forwarded to the caller's Callback.
        HttpRequestProxy.getInstance().requestPost(requestParam, object : HttpStringCallback {
            override fun onSuccess(response: String?) {
                try {
                    // The null check sits inside the try, so an empty body reaches
                    // callback.onFailure instead of escaping from onSuccess.
                    if (response == null) {
                        throw NetException.Network.RESPONSE_IS_NULL
                    }
                    val baseResponse: BaseResponse<WelcomeCheckVersionResponse> = try {
                        ResponseHelper.defaultGson.fromJson<BaseResponse<WelcomeCheckVersionResponse>>(
                            response,
                            object : TypeToken<BaseResponse<WelcomeCheckVersionResponse>>() {}.type
                        )
                    } catch (e: Exception) {
                        throw NetException.Network(
                            code = -1000,
                            subCode = -1,
                            message = "Failed to parse response: " + e.message
                        )
                    }

                    // A non-success code is passed to onFailure directly as Business rather than
                    // thrown, but it reaches the caller through the same onFailure path.
                    if (baseResponse.isSuccess()) {
                        val data = baseResponse.data ?: throw NetException.Network(
                            code = -1002,
                            subCode = -1,
                            message = baseResponse.message ?: "Response data is null"
                        )
                        // An exception thrown by the caller's own onSuccess is caught below and
                        // also reported through onFailure.
                        callback.onSuccess(data)
            } else {
                        callback.onFailure(
                            NetException.Business(
                                code = baseResponse.getCodeInt(),
                                subCode = baseResponse.getSubCodeInt(),
                                message = baseResponse.message
                            )
                        )
                    }
                } catch (e: Exception) {
                    callback.onFailure(e)
                }
            }

            // Transport failures are passed on unchanged, and the exception may be null, since the
            // parameter type allows it.
            override fun onFail(e: java.lang.Exception?) {
                callback.onFailure(e)
            }
        })
        // The returned tag comes from the same requestParam that was posted, so the caller can use
        // it to match this request.
        return requestParam.tag()
    }
}
