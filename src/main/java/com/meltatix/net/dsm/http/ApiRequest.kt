/*
 * Base class for one API call: a subclass supplies the api name, a body string and the result
 * Type, and may override version, extra query parameters, headers, login need and encryption
 * switches. The url property builds the query from host, v, appId, api, a timestamp adjusted by a
 * stored offset, and a sign over those values, then appends the extra parameters. requestBody
 * turns getBody() into a JSON body, encrypted only when the provider, the request and ApiManager's
 * failure count all allow it. Host, appId and secret come from ApiManager's default config unless
 * overridden, and provider falls back to the interface's default implementation.
 */
package com.meltatix.net.dsm.http

import android.content.Context
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.DsmConfigProvider
import com.meltatix.net.dsm.bean.ApiConfig
import com.meltatix.net.dsm.util.PreferenceHelper
import com.meltatix.net.dsm.util.SignUtil
import crypto.BodyCrypto
import io.reactivex.ObservableEmitter
import logging.Logger3
import okhttp3.MediaType
import okhttp3.RequestBody
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.Objects
import java.util.TreeMap

/**
 * Desc: API 请求基类
 * T 为返回数据类型 bean
 */
abstract class ApiRequest<T>{
    //高类型转换器
    @set:JvmName("assignConverter")
    var converter: BeanConverter? = null

    /** The Java-style setter that most requests call (request.setConverter(x)). */
    fun setConverter(converter: BeanConverter?) {
        // The generated property setter is renamed with JvmName so that this explicit setConverter
        // can exist without a JVM signature clash.
        this.converter = converter
    }
    //请求使用的 http 方法
    var mHttpMethod: HttpMethod = HttpMethod.POST
    /**
     * Subclasses can change the method either by assigning mHttpMethod or by overriding this
     * getter.
     */
    open fun getHttpMethod(): HttpMethod = mHttpMethod
    //请求的需要的实体类型
    abstract fun getType(): Type

    //用于rxjava请求的发射器
    var emitter: ObservableEmitter<ApiResponse<T>?>? = null

    //dsm data rpId
    var rpId: String? = null
    var riskTimes = 0
    var bizSource: String? = null

    /**
     * 获取host地址
     * @return
     */
    open fun getHost(): String? {
            // The host is followed directly by "api?" in url, so any trailing path separator must
            // be part of it; with no default config, null is appended as the text "null".
            val apiConfig = ApiManager.getDefaultApiConfig()
            return apiConfig?.host
        }

    /**
     * 获取appId
     * @return
     */
    open fun getAppId(): String? {
            val apiConfig = ApiManager.getDefaultApiConfig()
            return apiConfig?.appId
        }

    /**
     * 获取appSecret
     * @return
     */
    open fun getAppSecret(): String? {
            val apiConfig = ApiManager.getDefaultApiConfig()
            return apiConfig?.appSecret
        }

    /**
     * 请求方法
     * @return
     */
    abstract fun getApi(): String


    /**
     * 扩展参数列表
     * @return
     */
    open fun getExpandParams(): Map<String, String>? = null


    /**
     * Called by both packParams and packRequestBody, so the signed body and the sent body match
     * only if this returns the same string each time.
     */
    abstract fun getBody(): String

    /**
     * 请求版本
     * 自定义版本号
     * @return
     */
    open fun getVersion(): String? = "1.0"

    /**
     * 是否需要登录
     * @return
     */
    open fun needLogin(): Boolean = true

    /**
     * 自定义请求头
     */
    open fun getCustomizeHeaderParams(): Map<String, String>? = null


    //自定义 ApiConfig
    fun getApiConfig(): ApiConfig? = null

    val url:String get() {
        // The timestamp is read once so the timestamp parameter and the value inside the sign are
        // identical.
        val timestamp = getTimestamp(provider.getContext())
        val urlBuffer = StringBuffer().apply {
            append(getHost())
            append("api?")
            append(V_KEY).append(EQUAL).append(v).append(PARAM_DIVIDER)
            append(APP_ID_KEY).append(EQUAL).append(getAppId()).append(PARAM_DIVIDER)
            append(API_KEY).append(EQUAL).append(getApi()).append(PARAM_DIVIDER)
            append(TIMESTAMP_KEY).append(EQUAL).append(timestamp).append(PARAM_DIVIDER)
            append(SIGN_KEY).append(EQUAL).append(packSign(timestamp,getAppId()))
        }

        // Extra parameters come after sign; each one starts with "&", so nothing is appended when
        // the map is null or empty.
        appendExpandParams()?.let(urlBuffer::append)

        return urlBuffer.toString()
    }


    private fun appendExpandParams():String?{
        val expandParams = getExpandParams()
        if (expandParams != null) {
            val stringBuffer = StringBuffer()
            //判断是否开启加密
            if (provider.isDsmEnabled() && queryEncrypt()) {
                val dse = BodyCrypto.encryptQuery(provider.getContext(),expandParams)
                stringBuffer.append(PARAM_DIVIDER).append(DSM_ENCRYPT_PARAMS_KEY).append(EQUAL).append(dse)
            } else {
                //PIN=val1&app=val2
                for (key in expandParams.keys) {
                    val value = expandParams[key]
                    // Keys and values are URL encoded as UTF-8, and a null value appears
                    // as "null".
                    stringBuffer.append(PARAM_DIVIDER).append(URLEncoder.encode(key, "UTF-8"))
                        .append(EQUAL).append(URLEncoder.encode(value.toString(), "UTF-8"))
                }
            }
            // An empty map yields an empty string; null is returned only when getExpandParams
            // gives null.
            return stringBuffer.toString()
        }
        return null
    }

    private fun getTimestamp(context: Context): String {
        // A stored offset is added to the local clock, e.g. offset -1500 with clock 1000000 gives
        // "998500"; 0 means no correction.
        val timeOffset = PreferenceHelper.getLongPref(context,"TIMESTAMP_DIFF",0L)
        return if (timeOffset == 0L) {
            System.currentTimeMillis().toString()
        }else {
            (System.currentTimeMillis() + timeOffset).toString()
        }
    }


    /**
     * 是否加密请求体
     * @return
     */
    open fun bodyEncrypt(): Boolean = false

    /**
     * 是否加密扩展参数
     * 默认关闭
     * @return
     */
    open fun queryEncrypt(): Boolean = false


    val requestBody:RequestBody get() {
        return packRequestBody()
    }

    /**
     * 请求版本
     * 一般填“1.0”
     * @return
     */
    private val v: String
        get() {
            // A null version falls back to "1.0", the same as the default getVersion.
            val version = getVersion()
            if (version == null) {
                return "1.0"
            }
            return version
        }


    private fun packRequestBody(): RequestBody {
        // content type
        val contentType = CONTENT_TYPE
        val mediaType: MediaType? = MediaType.parse(contentType)

        val bodyString = getBody()

        // All three must hold: once ApiManager reports 3 or more encryption failures, the body is
        // sent in plain form.
        val requestBody =  if (provider.isDsmEnabled() && ApiManager.getEncryptFailCount() < 3 && bodyEncrypt()){
            try {
                val params = HashMap<String, String>()
                params["body"] = bodyString
                val dse = BodyCrypto.encryptBody(provider.getContext(),params)
                // A null encryption result sends an empty body rather than the plain one.
                RequestBody.create(mediaType, dse ?: "")
            }catch (e: Exception){
                // Any exception during encryption is logged and the plain body is sent instead.
                Logger3.e { e.toString() }
                RequestBody.create(mediaType,bodyString)
            }
        }else{
            RequestBody.create(mediaType,bodyString)
        }

        return requestBody

    }




    /**
     * 最终应用签名算法 为：
     * appSecret加密 后就是签名
     * appScecret + 请求字符串所有Key字段升序排列合并 + appSecret
     * @param timestamp
     * @return
     */
    private fun packSign(timestamp: String?,appId: String?): String {
        // The secret both wraps the concatenated string and serves as the key passed to SignUtil.
        val appSecret = getAppSecret()
        //添加公用参数,参数中不包含 sign
        val paramMap = packParams(timestamp,appId)

        //1.参数排序
        val treeMap = TreeMap(paramMap)
        //多个参数字符串拼接
        val sb = StringBuffer()
        // The string is secret, then key+value pairs in ascending key order, then secret again,
        // e.g. with no body: secret+"apix"+"appIda"+"timestamp5"+"v1.0"+secret.
        sb.append(appSecret)
        var key:String?
        var value:String?
        for (entry in treeMap.entries) {
            key = entry.key
            value = entry.value
            sb.append(key)
                    .append(value)
        }

        sb.append(appSecret)
        // A null result from SignUtil becomes an empty sign value.
        return SignUtil.hmacSha256Hex(sb.toString(), appSecret) ?: ""
    }

    /**
     * 获取公用参数
     * 不包含 sign
     * @param timestamp
     * @return
     */
    private fun packParams(timestamp: String?,appId: String?): Map<String, String?> {
        val paramMap = HashMap<String, String?>()
        // appId enters the signed map only when it is non-null.
        if (appId != null) {
            paramMap[APP_ID_KEY] = appId
        }
        paramMap[API_KEY] = getApi()
        paramMap[V_KEY] = v

        //body
        val body = getBody()
        // An empty body is left out of the signature entirely.
        if (body.isNotEmpty()) {
            paramMap[BODY_KEY] = body
        }

        //扩展参数
        val expandParams = getExpandParams()
        if (expandParams != null) {
            var key:String?
            for (entry in expandParams.entries) {
                key = entry.key
                key?.let {
                    // Expand parameters are put after api, v and body, so one with the same key
                    // replaces that value in the signature.
                    paramMap[key] = entry.value
                }
            }
        }


        // Put last so that an expand parameter named timestamp can never replace the real one.
        paramMap[TIMESTAMP_KEY] = timestamp
        return paramMap
    }




    /**
     * CONTENT_TYPE is used for every body, whether encrypted or not.
     */
    companion object {
        //请求类型
        const val CONTENT_TYPE = "application/json; charset=utf-8"

        /**
         * api
         */
        protected const val API_KEY = "api"
        /**
         * 请求参数 方法体
         * json串
         */
        protected const val BODY_KEY = "body"
        /**
         * 业务参数规定的各应用唯一的AppId号
         */
        private const val APP_ID_KEY = "appId"
        /**
         * 签名验证
         */
        protected const val SIGN_KEY = "sign"
        /**
         * 时间戳
         */
        protected const val TIMESTAMP_KEY = "timestamp"

        /**
         * 参数分隔符
         */
        private const val PARAM_DIVIDER = "&"

        /**
         * 参数连接符号
         */
        private const val EQUAL = "="

        /**
         * app版本参数
         */
        private const val V_KEY = "v"

        protected const val DSM_ENCRYPT_PARAMS_KEY = "dsm-ep"

    }


    override fun hashCode(): Int {
        // Hash and equality use only the api name, so two requests for the same api with different
        // bodies count as one in a set or map.
        return Objects.hashCode(getApi())
    }

    override fun equals(other: Any?): Boolean {
        if(other !is ApiRequest<*>) return false
        return getApi() == other.getApi()
    }



    //未配置时使用接口的默认实现
    var provider: DsmConfigProvider = ApiManager.getConfigProvider() ?: object : DsmConfigProvider {}

}
