package jd.dd.network.newhttp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.utils.GsonUtils

/**
 * 响应解析工具类
 * 提供 reified 泛型支持，避免手动创建 TypeToken
 *
 * 使用示例：
 * ```kotlin
 * val data = ResponseHelper.getResponseData<LoginData>(
 *     responseStr = rawData,
 *     gson = customGson
 * )
 * ```
 */
object ResponseHelper {
    /**
     * Lazy, so the shared Gson is fetched only on the first parse that gets no custom instance.
     */
    val defaultGson: Gson by lazy {
        GsonUtils.getInstance().getPlainGson()
    }

    /**
     * 解析响应并提取数据
     * 使用 reified 泛型避免类型擦除，自动解析嵌套的 BaseResponse<T>
     *
     * @param responseStr 原始响应字符串（外层 JSON）
     * @param gson 可选的 Gson 实例，默认使用 getPlainGson()
     * @return 解析后的数据对象，类型为 T
     * @throws Exception 解析失败会抛异常
     */
    inline fun <reified T> getResponseData(responseStr: String?, gson: Gson? = null): T {
        if (responseStr == null) {
            throw NetException.Network.RESPONSE_IS_NULL
        }
        val actualGson = gson ?: defaultGson
        // 统一解析 BaseResponse<T>
        val baseResponse = try {
            // The anonymous TypeToken keeps the full BaseResponse<T> type at runtime only because
            // T is reified in this inline function. Without it, Gson would not know the element
            // type.
            actualGson.fromJson<BaseResponse<T>>(
                responseStr,
                object : TypeToken<BaseResponse<T>>() {}.type
            )
        } catch (e: Exception) {
            // JSON 解析异常
            throw NetException.Network(-1000, -1,"Failed to parse response: ${e.message}")
        }

        // 验证响应状态
        if (!baseResponse.isSuccess()) {
            // Any non-success status becomes a Business error carrying the server code, subCode
            // and message, even if data is present.
            throw NetException.Business(baseResponse.getCodeInt(), baseResponse.getSubCodeInt(), baseResponse.message)
        }

        // 返回数据
        return baseResponse.data ?: run {
            // A successful status with null data still fails, and the server message is preferred
            // over the fixed text.
            val message = baseResponse.message ?: "Response data is null"
            throw NetException.Network(-1002,-1,message)
        }
    }
}
