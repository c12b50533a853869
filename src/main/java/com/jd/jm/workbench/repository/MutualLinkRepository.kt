/*
 * Loads the mutual-link category list and submits a user's category and service setting through
 * ApiManager POST calls. Each suspend method builds a request object, turns ApiManager's callback
 * into a suspension inside Dispatchers.IO with suspendCancellableCoroutine, then maps the
 * ApiResponse into app models. The two callback wrappers hand those suspend methods to one shared
 * CoroutineManager and translate a null result into onFailure. Failure handling differs: the
 * category fetch logs and rethrows exceptions, while the setting call swallows them and returns
 * null.
 */
package com.jd.jm.workbench.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.model.CategoryBean
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.CoroutineManager
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger2
import app.mapper.toCategoryInfo
import app.model.CategoryInfo
import app.model.MutualLinkModel
import org.json.JSONObject

class MutualLinkRepository {
    /**
     * Shared by both callback wrappers; each call passes its own suspend block and result callback
     * to execute.
     */
    private val coroutineManager = CoroutineManager()

    /**
     * 互通协议类目信息回调接口
     */
    interface CategoryInfoCallback {
        fun onSuccess(categories: MutableList<CategoryInfo>)
        fun onFailure(msg: String)
    }

    /**
     * 获取互通协议类目信息
     * 对应操作入参: {}
     * 返回，数组
     */
    private suspend fun fetchCategoryInfo(): List<CategoryInfo> {
        // Exceptions are logged and rethrown rather than swallowed, so callers see them; the
        // callback wrapper below turns them into null.
        return try {
            var request = MutualLinkCategoryInfoRequest(
                "dsm.jm.center.mutuallink.info",
                "1.0",
                true
            )


            // Clears the converter before the post, so the response is parsed by the request's own
            // handling rather than a converter.
            request.setConverter(null)
            if (List::class.java === String::class.java) {
                request.setConverter(StringToListConverter())
            }
            // The isActive check skips resuming once the coroutine has been cancelled, since
            // ApiManager's callback can still arrive after that.
            val apiResponse = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<List<CategoryBean>>> { continuation ->
                    ApiManager.post(continuation, request) { response ->
                        if (continuation.isActive) {
                            continuation.resume(response)
                        }
                    }
                }
            }
            // filterNotNull drops null entries before mapping, so a response of [a, null, b]
            // yields two CategoryInfo items.
            if (apiResponse.success() && apiResponse.data != null) {
                apiResponse.data?.filterNotNull()?.map { it.toCategoryInfo() } ?: emptyList()
            } else {
                // A failed response returns an empty list, not an exception, so the callback
                // wrapper reports it through onSuccess with zero categories rather than onFailure.
                Logger2.logError2("MutualLink", "接口调用失败: code=${apiResponse.code}, msg=${apiResponse.msg}")
                emptyList()
            }
        } catch (e: Exception) {
            Logger2.logInfo("MutualLink", "获取互通协议类目信息异常", e)
            throw e
        }
    }

    /**
     * 获取互通协议类目信息（带回调包装）
     */
    fun getMutualLinkCategoryInfoWithCallback(callback: CategoryInfoCallback) {
        // The inner try turns any exception from fetchCategoryInfo into null, which onResult
        // reports as failure.
        coroutineManager.execute(
            { try { fetchCategoryInfo() } catch (e: Exception) { null } },
            object : CoroutineManager.ResultCallback<List<CategoryInfo>?> {
                override fun onResult(categories: List<CategoryInfo>?) {
                    // A null result means fetchCategoryInfo threw, or CoroutineManager passed null
                    // on its own path.
                    if (categories != null) {
                        // Copied into a MutableList because the callback contract takes a mutable
                        // list.
                        callback.onSuccess(categories.toMutableList())
                    } else {
                        callback.onFailure("获取互通协议类目信息失败")
                    }
                }
            }
        )
    }

    /**
     * 互通协议用户设置回调接口
     */
    interface UserSettingCallback {
        fun onSuccess2(setting: MutualLinkModel)
        fun onFailure(msg: String)
    }

    /**
     * 互通协议用户设置
     * 对应操作入参: {
     *   "param": {
     *     "mutualLinkUserSettingReq": {
     *        "categoryId": "XX",
     *        "serviceCode": "xxx"
     *      }
     *   }
     * }
     */
    suspend fun mutualLinkUserSetting(categoryId: String, serviceCode: String): MutualLinkModel? {
        // Unlike fetchCategoryInfo, any exception here is swallowed without logging and returns
        // null, which the wrapper reports as failure.
        return try {
            var request = MutualLinkUserSettingRequest(
                "dsm.jm.center.mutuallink.setting",
                "1.0",
                true,
                categoryId,
                serviceCode
            )

            request.setConverter(null)
            if (Number::class.java === String::class.java) {
                request.setConverter(StringToNumberConverter())
            }
            // Bridges ApiManager's callback into a suspension on the IO dispatcher the same way as
            // the category fetch.
            val apiResponse = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<Number>> { continuation ->
                    ApiManager.post(continuation, request) { response ->
                        if (continuation.isActive) {
                            continuation.resume(response)
                        }
                    }
                }
            }
            // Only the success flag is checked; data may still be null and is passed into the
            // model as is, together with msg and code.
            if (apiResponse.success()) {
                MutualLinkModel(apiResponse.msg, apiResponse.data,apiResponse.code)
            } else {
                // A null return makes mutualLinkUserSettingWithCallback report the fixed failure
                // message instead of the server's msg or code.
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 互通协议用户设置（带回调包装）
     */
    fun mutualLinkUserSettingWithCallback(
        categoryId: String,
        serviceCode: String,
        callback: UserSettingCallback
    ) {
        // The suspend block is passed without its own try because mutualLinkUserSetting already
        // returns null on exceptions.
        coroutineManager.execute(
            { mutualLinkUserSetting(categoryId, serviceCode) },
            object : CoroutineManager.ResultCallback<MutualLinkModel?> {
                override fun onResult(setting: MutualLinkModel?) {
                    if (setting != null) {
                        callback.onSuccess2(setting)
                    } else {
                        callback.onFailure("操作失败")
                    }
                }
            }
        )
    }

    // 响应类型定义
    private class MutualLinkCategoryInfoResponseType :
        TypeToken<ApiResponse<List<CategoryBean>>>() {
    }

    // 请求类
    class MutualLinkCategoryInfoRequest(
        private val api: String,
        private val version: String,
        private val needLogin: Boolean
    ) : ApiRequest<List<CategoryBean>>() {

        /**
         * Api name and version come from the constructor, so the same request class works with
         * whatever values fetchCategoryInfo passes.
         */
        override fun getApi(): String = api

        override fun getVersion(): String = version

        override fun needLogin(): Boolean = needLogin

        /**
         * Produces the body {"param":{}}, since the category query takes no input.
         */
        override fun getBody(): String {
            return JSONObject().apply {
                // param 为空对象
                put("param", JSONObject())
            }.toString()
        }

        /**
         * The TypeToken subclass keeps the full generic type ApiResponse<List<CategoryBean>>,
         * which a plain class reference would lose to erasure.
         */
        override fun getType(): Type = MutualLinkCategoryInfoResponseType().type
    }

    // 响应类型定义
    private class MutualLinkUserSettingResponseType :
        TypeToken<ApiResponse<Number>>() {
    }

    // 请求类
    class MutualLinkUserSettingRequest(
        private val api: String,
        private val version: String,
        private val needLogin: Boolean,
        private val categoryId: String,
        private val serviceCode: String
    ) : ApiRequest<Number>() {

        override fun getApi(): String = api

        override fun getVersion(): String = version

        override fun needLogin(): Boolean = needLogin

        /**
         * For categoryId "12" and serviceCode "abc" this produces
         * {"param":{"mutualLinkUserSettingReq":{"categoryId":"12","serviceCode":"abc"}}}.
         */
        override fun getBody(): String {
            return JSONObject().apply {
                put("param", JSONObject().apply {
                    put("mutualLinkUserSettingReq", JSONObject().apply {
                        put("categoryId", categoryId)
                        put("serviceCode", serviceCode)
                    })
                })
            }.toString()
        }

        /**
         * Gives the response type ApiResponse<Number>, so data is read as a numeric value and
         * reaches MutualLinkModel as a Number.
         */
        override fun getType(): Type = MutualLinkUserSettingResponseType().type
    }

    /**
     * String 到 List<CategoryBean> 的转换器
     */
    private class StringToListConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as List<CategoryBean>
        }
    }

    /**
     * String 到 Number 的转换器
     */
    private class StringToNumberConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as Number
        }
    }
}
