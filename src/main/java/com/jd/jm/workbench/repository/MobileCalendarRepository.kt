/*
 * Fetches unified calendar data from a DSM API that requires login, and fits it into the
 * ThreeLevelCacheWithConvert base class. requestCalendar builds a JSON body from the
 * newAppCalendar flag and the stored client IP, then passes it to the inherited getNetData.
 * getSourceData is the override that sends a CalendarRequest through ApiManager and suspends until
 * the callback returns a response. getKvStore, getUserIdentify and getDataType give the base class
 * its MMKV store, identity string and parse type.
 */
package com.jd.jm.workbench.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.WorkbenchApp
import com.jd.jm.workbench.model.CalendarResponse
import com.meltatix.cache.kt.ThreeLevelCacheWithConvert
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.PreferenceUtils
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MobileCalendarRepository : ThreeLevelCacheWithConvert<CalendarResponse>() {

    /**
     * This one API name is the request target in getSourceData and is also what getUserIdentify
     * and getApiName return.
     */
    private val apiName = "dsm.jm.data.service.getCalendarDataUnified"

    /**
     * 接口的身份标识
     * */
    override fun getUserIdentify(): String {
        return apiName
    }

    /**
     * 缓存使用的MMKV实例
     * */
    override fun getKvStore(): MMKV {
        return MmkvStore.getMmkv()
    }

    /**
     * 调用数据接口Api
     * */
    override suspend fun getSourceData(bodyParam: String?): ApiResponse<CalendarResponse> {

        // 定义请求对象
        val apiRequest = CalendarRequest(
            api = apiName,
            version = "1.0",
            needLogin = true,
            body = bodyParam
        )

        /**
         * 设置转换器
         */
        apiRequest.converter = null
        // The converter is cleared first, so the request carries none unless the response class
        // equals String, in which case CalendarConverter is attached.
        if (CalendarResponse::class == String::class) {
            apiRequest.converter = CalendarConverter()
        }

        // 发送网络请求
        return withContext(Dispatchers.IO) {
            // suspendCancellableCoroutine turns ApiManager's callback into a return value, and the
            // isActive check skips resuming once the coroutine has been cancelled. The whole call
            // runs on Dispatchers.IO.
            suspendCancellableCoroutine { continuation ->
                ApiManager.post<CalendarResponse>(continuation, apiRequest) { apiResponse ->
                    if (continuation.isActive) continuation.resume(apiResponse)
                }
            }
        }
    }


    // 根据接口返回结果定义 变量的泛型类型
    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson can see
        // CalendarResponse.
        return object : TypeToken<CalendarResponse>() {}.type
    }


    /**
     * 接口名称
     */
    fun getApiName(): String {
        return this.apiName
    }

    /**
     * 请求日历数据
     * @param newAppCalendar 是否使用新版日历
     */
    suspend fun requestCalendar(newAppCalendar: Boolean = false): ApiResponse<CalendarResponse> {
        // 获取IP地址
        val clientIP =
            PreferenceUtils.getDataString(WorkbenchApp.application, "CLIENT_IP_KEY", "")

        // 构建请求参数JSONObject
        val paramObj = JSONObject().apply {
            // With newAppCalendar=true and a stored IP, the final body is
            // {"param":{"newAppCalendar":true,"ip":<stored IP>,"port":"80"}}, and port is always
            // the string "80".
            put("newAppCalendar", newAppCalendar)
            put("ip", clientIP)
            put("port", "80")
        }

        // 构建完整请求体，参数格式: {"param":{...}}
        val url = JSONObject().put("param", paramObj).toString()
        
        // 使用JSON字符串作为body参数传递
        return getNetData(url)
    }


    /**
     * 请求配置
     * */
    class CalendarRequest(private val api: String, private val version: String, private val needLogin: Boolean,private val body: String?) :
        ApiRequest<CalendarResponse>() {
        override fun getApi(): String {

            return api
        }

        override fun getBody(): String {
            // A null body is sent as an empty string rather than left out.
            return body ?: ""
        }

        override fun getType(): Type {
            // The type covers the whole ApiResponse envelope, not only CalendarResponse, so the
            // raw reply is parsed including its wrapper.
            return object : TypeToken<ApiResponse<CalendarResponse>>() {}.type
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
    class CalendarConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as CalendarResponse
        }
    }

}
