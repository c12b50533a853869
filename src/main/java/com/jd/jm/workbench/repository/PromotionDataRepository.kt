/*
 * Fetches home-page promotion data from a DSM API that requires login and publishes it through a
 * read-only StateFlow. requestPromotionData calls the private getPromotionData, which posts a
 * PromotionDataRequest on the IO dispatcher and suspends until ApiManager's callback delivers the
 * response. The repository is a singleton object, so every collector of promotionData shares one
 * value, which starts as null before the first request.
 */
package com.jd.jm.workbench.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.model.PromotionDataResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 获取首页推广数据
 */
object PromotionDataRepository {

    // 使用StateFlow保存推广数据
    private val _promotionData = MutableStateFlow<PromotionDataResponse?>(null)
    /**
     * Collectors see null until requestPromotionData has finished at least once. After that the
     * value is never null again, because both branches assign an object.
     */
    val promotionData: StateFlow<PromotionDataResponse?> = _promotionData.asStateFlow()
    
    suspend fun requestPromotionData() {
        val apiResponse = getPromotionData()
        // A successful response whose data is null also takes the fallback branch. The previous
        // value is then replaced by a placeholder object rather than kept.
        if (apiResponse.success() && apiResponse.data != null) {
            // 更新StateFlow
            _promotionData.value = apiResponse.data
        } else {
            // 接口失败时设置默认数据
            _promotionData.value = PromotionDataResponse(null, null, true, null, null, null)
        }
    }
    
    private suspend fun getPromotionData(): ApiResponse<PromotionDataResponse> {
        // 定义请求对象
        val apiRequest = PromotionDataRequest(
            api = "dsm.jm.data.service.jzt.JztPromotionService",
            version = "1.0",
            needLogin = true
        )

        /**
         * 设置转换器
         */
        apiRequest.converter = null
        // The converter is cleared first and only attached when the response class equals String.
        if (PromotionDataResponse::class == String::class) {
            apiRequest.converter = PromotionDataConverter()
        }

        // 发送网络请求
        return withContext(Dispatchers.IO) {
            // The callback resumes only while the coroutine is still active, so a cancelled caller
            // is not resumed.
            suspendCancellableCoroutine { continuation ->
                ApiManager.post<PromotionDataResponse>(continuation, apiRequest) { apiResponse ->
                    if (continuation.isActive) continuation.resume(apiResponse)
                }
            }
        }
    }

    /**
     * 请求配置
     * */
    class PromotionDataRequest(
        private val api: String,
        private val version: String,
        private val needLogin: Boolean
    ) : ApiRequest<PromotionDataResponse>() {
        override fun getApi(): String {
            return api
        }

        override fun getBody(): String {
            // The body takes no input, so every request sends {"param1":{}}.
            return JSONObject().apply {
                put("param1", JSONObject())
            }.toString()
        }

        override fun getType(): Type {
            // The wrapper type lets the reply be parsed as an ApiResponse around
            // PromotionDataResponse.
            return object : TypeToken<ApiResponse<PromotionDataResponse>>() {}.type
        }

        override fun getVersion(): String {
            return version
        }

        override fun needLogin(): Boolean {
            return needLogin
        }
    }

    /**
     * 自定义数据解析类
     * 将接口返回的字符串转换为数据类型
     */
    class PromotionDataConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as PromotionDataResponse
        }
    }
}
