package com.meltatix.net.dsm

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meltatix.net.dsm.bean.ApiConfig
import com.meltatix.net.dsm.exception.DsmNotLoginException
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.FileUploadRequest
import com.meltatix.net.dsm.http.HttpMethod
import com.meltatix.net.dsm.http.ImageUploadRequest
import com.meltatix.net.dsm.http.UploadProgressListener2
import com.meltatix.net.dsm.http.UploadProgressRequestBody
import com.meltatix.net.http.OkHttpProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.Request
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Sends the app's [ApiRequest]s to its API host (from [ApiConfig]) and turns the JSON answer
 * `{"code":..,"msg":..,"data":..}` into an [ApiResponse]. Requests that need a login are not sent
 * without a pin; the [DsmRequestExecutor] given to [init] hears of them and adds its headers.
 * The system property `jm.api.host` (a base URL ending in "/") replaces the configured hosts.
 */
object ApiManager {
    const val CODE_NOT_LOGIN = -996
    const val CODE_NETWORK = -997

    private var configProvider: DsmConfigProvider? = null
    private var apiConfig: ApiConfig? = null
    private var executor: DsmRequestExecutor? = null
    private val encryptFailCount = AtomicInteger()
    private val gson = Gson()
    private val pool = Executors.newCachedThreadPool()

    @JvmStatic
    fun init(provider: DsmConfigProvider, config: ApiConfig, requestExecutor: DsmRequestExecutor?) {
        configProvider = provider
        executor = requestExecutor
        updateApiConfig(config)
    }

    @JvmStatic
    fun updateApiConfig(config: ApiConfig) {
        System.getProperty("jm.api.host")?.takeIf { it.isNotEmpty() }?.let {
            config.host(it).fileHost(it)
        }
        apiConfig = config
    }

    @JvmStatic
    fun getDefaultApiConfig(): ApiConfig? = apiConfig

    @JvmStatic
    fun getApiConfig(): ApiConfig? = apiConfig

    @JvmStatic
    fun getConfigProvider(): DsmConfigProvider? = configProvider

    @JvmStatic
    fun getEncryptFailCount(): Int = encryptFailCount.get()

    @JvmStatic
    fun onLogin() {
        executor?.onLoginSuccess()
    }

    @JvmStatic
    fun onLogout() {
        executor?.onLogout()
    }

    /** Sends the request on the calling thread. */
    @JvmStatic
    fun <T> execute(request: ApiRequest<T>): ApiResponse<T> = send(request, null)

    suspend fun <T> suspendRequest(request: ApiRequest<T>): ApiResponse<T> =
        withContext(Dispatchers.IO) { execute(request) }

    /** Posts [api] with what [params] puts as its {"param": {...}} body, off the main thread; the answer's data as [T]. */
    suspend inline fun <reified T> awaitPost(
        api: String, version: String, needLogin: Boolean, crossinline params: org.json.JSONObject.() -> Unit = {}
    ): ApiResponse<T> = suspendRequest(object : ApiRequest<T>() {
        override fun getApi(): String = api
        override fun getVersion(): String = version
        override fun needLogin(): Boolean = needLogin
        override fun getBody(): String = org.json.JSONObject().put("param", org.json.JSONObject().apply(params)).toString()
        override fun getType(): java.lang.reflect.Type = object : com.google.gson.reflect.TypeToken<ApiResponse<T>>() {}.type
    })

    /** Sends the request on a worker thread and hands the answer to [callback]. */
    fun <T> post(
        continuation: CancellableContinuation<ApiResponse<T>>?,
        request: ApiRequest<T>,
        callback: (ApiResponse<T>) -> Unit
    ) {
        pool.execute {
            val response = execute(request)
            if (response.code == CODE_NOT_LOGIN && continuation != null) {
                @Suppress("UNCHECKED_CAST")
                val waiting = continuation as CancellableContinuation<in ApiResponse<T>?>
                executor?.onNotLogin(waiting, request) { it?.let(callback) }
            }
            if (continuation == null || continuation.isActive) {
                callback(response)
            }
        }
    }

    fun <T> enqueue(
        continuation: CancellableContinuation<in ApiResponse<T>?>?,
        request: ApiRequest<T>,
        callback: (ApiResponse<T>?) -> Unit
    ) {
        @Suppress("UNCHECKED_CAST")
        post(continuation as CancellableContinuation<ApiResponse<T>>?, request) { callback(it) }
    }

    @JvmStatic
    fun <T> requestObservable(request: ApiRequest<T>): Observable<ApiResponse<T>> =
        Observable.fromCallable { execute(request) }.subscribeOn(Schedulers.io())

    /** The same as [requestObservable], under the name most callers write. */
    @JvmStatic
    fun <T> request(request: ApiRequest<T>): Observable<ApiResponse<T>> = requestObservable(request)

    @JvmStatic
    fun <T> uploadFile(request: FileUploadRequest<T>, listener: UploadProgressListener2?): Observable<ApiResponse<T>> =
        Observable.fromCallable {
            val part = request.buildBody()
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                if (part != null) addFormDataPart("file", request.getFileName(), part)
            }.build()
            send(request, if (listener != null) UploadProgressRequestBody(body, listener) else body)
        }.subscribeOn(Schedulers.io())

    /** Uploads an image to the file host, as [uploadFile] does a file; `data` holds its path. */
    @JvmStatic
    fun <T> uploadImage(request: ImageUploadRequest<T>, listener: UploadProgressListener2?): Observable<ApiResponse<T>> =
        Observable.fromCallable {
            val part = request.buildBody()
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                if (part != null) addFormDataPart("file", request.getImageName(), part)
            }.build()
            send(request, if (listener != null) UploadProgressRequestBody(body, listener) else body)
        }.subscribeOn(Schedulers.io())

    private fun <T> send(request: ApiRequest<T>, upload: okhttp3.RequestBody?): ApiResponse<T> {
        val provider = request.provider
        if (request.needLogin() && provider.getPin().isNullOrEmpty()) {
            return ApiResponse.create(CODE_NOT_LOGIN, "not login", DsmNotLoginException())
        }
        return try {
            val builder = Request.Builder().url(request.url)
            if (upload != null) {
                builder.post(upload)
            } else if (request.getHttpMethod() == HttpMethod.GET) {
                builder.get()
            } else {
                builder.post(request.requestBody)
            }
            val pin = provider.getPin()
            if (!pin.isNullOrEmpty()) {
                builder.header("Cookie", "pin=$pin; wskey=${provider.getA2() ?: ""}")
            }
            executor?.getRequestHeaders(request)?.forEach { (k, v) -> builder.header(k, v) }
            request.getCustomizeHeaderParams()?.forEach { (k, v) -> builder.header(k, v) }
            OkHttpProvider.client.newCall(builder.build()).execute().use { resp ->
                val text = resp.body()?.string()
                if (!resp.isSuccessful || text.isNullOrEmpty()) {
                    ApiResponse.create(resp.code(), resp.message())
                } else {
                    parse(request, text)
                }
            }
        } catch (e: Exception) {
            ApiResponse.create(CODE_NETWORK, e.message ?: e.javaClass.simpleName, e)
        }
    }

    private fun <T> parse(request: ApiRequest<T>, text: String): ApiResponse<T> {
        val root: JsonObject = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            return ApiResponse.create(ApiResponse.CODE_JSON_SYNTAX, "bad json", e)
        }
        val response = ApiResponse<T>()
        response.code = root.get("code")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        response.msg = root.get("msg")?.takeIf { !it.isJsonNull }?.asString
        response.dsmTraceId = root.get("dsm-trace-id")?.takeIf { !it.isJsonNull }?.asString
        response.serverTime = root.get("serverTime")?.takeIf { !it.isJsonNull }?.asLong ?: 0
        val data: JsonElement? = root.get("data")?.takeIf { !it.isJsonNull }
        if (data != null) {
            try {
                val converter = request.converter
                response.data = if (converter != null) {
                    @Suppress("UNCHECKED_CAST")
                    (converter.covert2Bean(if (data.isJsonPrimitive) data.asString else data.toString()) as T?)
                } else {
                    // type names ApiResponse<X> or X itself
                    val whole: ApiResponse<T>? = runCatching {
                        gson.fromJson<ApiResponse<T>>(root, request.getType())
                    }.getOrNull()
                    if (whole is ApiResponse<*>) whole.data else gson.fromJson<T>(data, request.getType())
                }
            } catch (e: Exception) {
                return ApiResponse.create(ApiResponse.CODE_JSON_SYNTAX, e.message ?: "bad data", e)
            }
        }
        return response
    }
}
