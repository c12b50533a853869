/*
 * Builds signed gateway HTTP requests. getRequestParam turns the caller's body and gateway maps
 * into an HttpRequestParam that carries the URL, a tag, form parameters, a signature and headers.
 * The body map gets common fields, loses excluded keys and is serialized to JSON, which becomes
 * the body entry of the gateway map. The signature is computed over the finished gateway map and
 * added last, and the headers come from the waiter record and EncryptTool.
 */
package jd.dd.network.newhttp

import app.context.AppContext
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam
import com.jd.sdk.libbase.http.request.HttpRequestTag
import com.jd.sdk.imlogic.utils.GatewaySignatureHelper
import com.jd.sdk.libbase.provider.ExtProviders
import com.jd.sdk.libbase.provider.UserIdProvider
import com.jd.sdk.libbase.utils.GsonUtils
import jd.dd.DDApp
import jd.dd.config.ConfigCenter
import jd.dd.encrypt.color.EncryptTool
import jd.dd.utils.ManifestUtils
import jd.dd.utils.TelephoneUtils
import jd.dd.utils.security.EncodeUtil
import jd.dd.waiter.account.WaiterManager
import java.util.UUID

object RequestHelper {

    /**
     * clientInfo is copied first, so its keys override the addIfAbsent defaults, while functionId
     * and body are always overwritten; for example gatewayParams {t=123} keeps t as 123 instead of
     * the current time.
     */
    private fun buildHttpParams(
        clientInfo: Map<String, String>,
        funcId: String,
        body: String
    ): HashMap<String, String> {
        val params = HashMap<String, String>()
        for ((key, value) in clientInfo) {
            params[key] = value
        }

        params.addIfAbsent("appid", ConfigCenter.ColorGateway.APP_ID() ?: "")
        params.addIfAbsent("loginType", "4")
        params.addIfAbsent("client", "jm_android")
        params.addIfAbsent("clientVersion", ManifestUtils.getVersionName(AppContext.getApp()))
        params.addIfAbsent("uuid", TelephoneUtils.getDeviceID() ?: "")
        params.addIfAbsent("t", System.currentTimeMillis().toString())
        params["functionId"] = funcId
        params["body"] = body
        return params
    }

    /**
     * 获取发起网络请求需要的参数
     * @param pin 当前客服pin
     * @param funId 接口id
     * @param bodyParams 请求的 body字段
     * @param gatewayParams 请求参数
     * @param funType 接口类型
     * @param excludeBodyParams 排除不用的body公参
     */
    fun getRequestParam(
        pin: String,
        funId: String,
        bodyParams: MutableMap<String, Any> = mutableMapOf(),
        gatewayParams: MutableMap<String, String> = mutableMapOf(),
        funType: String = "",
        excludeBodyParams: List<String> = emptyList()
    ): HttpRequestParam {
        var requestUrl = ConfigCenter.ColorGateway.HOST_COLOR() ?: ""
        requestUrl = "$requestUrl?functionId=$funId"

        // Each call puts funId, the waiter and a new random clientReqId in the tag, and adds
        // funType only when it is non-empty.
        val httpRequestTag = HttpRequestTag().apply {
            put("funId", funId)
            if (funType.isNotEmpty()) {
                put("funType", funType)
            }
            put("clientReqId", UUID.randomUUID().toString())
            put("waiter", pin)
        }

        val httpRequestParam = HttpRequestParam()
        httpRequestParam.setTag(httpRequestTag)
        httpRequestParam.setUrl(requestUrl)
        // getRequestBodyString writes the common fields into bodyParams itself, so a map the
        // caller passes in comes back holding pin, aid and the other defaults; the JSON it returns
        // becomes the body parameter that the signature covers.
        addParams(httpRequestParam, buildHttpParams(gatewayParams, funId, getRequestBodyString(pin, bodyParams, excludeBodyParams)))
        addHeader(httpRequestParam, pin)
        return httpRequestParam
    }

    private fun addParams(httpRequestParam: HttpRequestParam, params: HashMap<String, String>) {
        for ((key, value) in params) {
            httpRequestParam.addParams(key, value)
        }
        // sign is computed from params before it is added, so it covers every other form parameter
        // but not itself; a parameter added to httpRequestParam after this point would not be
        // signed.
        val secretKey = ConfigCenter.ColorGateway.SECRET_KEY() ?: ""
        httpRequestParam.addParams("sign", GatewaySignatureHelper.signature(params, secretKey))
    }

    /**
     * 取消Http请求
     */
    fun cancelRequest(tag: Any) {
        HttpRequestProxy.getInstance().cancelRequest(tag)
    }

    /**
     * 获取 body文本
     */
    private fun getRequestBodyString(
        waiterUid: String,
        params: MutableMap<String, Any>,
        removeBodyParams: List<String>
    ): String {
        addBaseBodyParams(waiterUid, params, removeBodyParams)
        return GsonUtils.getInstance().toJson2(params)
    }

    /**
     * 请求body 加入公共参数
     */
    private fun addBaseBodyParams(
        waiterUid: String,
        params: MutableMap<String, Any>,
        removeBodyParams: List<String>
    ) {
        // Throws if no UserIdProvider is registered, so request building fails instead of sending a
        // body without aid and venderId.
        val aidProvide = ExtProviders.instance.getProvider<UserIdProvider>(UserIdProvider::class.java) ?: throw IllegalStateException("addBaseBodyParams ExtProviders is null")
        // aid and venderId are looked up for this waiter and its client app, and a null from the
        // provider becomes an empty string.
        val appId = ConfigCenter.getClientApp(waiterUid)
        val aid = aidProvide.getAid(waiterUid, appId) ?: ""
        val venderId = aidProvide.getVenderId(waiterUid, appId) ?: ""
        params.addIfAbsent("pin", waiterUid)
        params.addIfAbsent("aid", aid)
        params.addIfAbsent("venderId", venderId)
        params.addIfAbsent("appId", appId)
        params.addIfAbsent("clientType", "android")
        // authType is stored as an Int, unlike the other defaults, which are strings.
        params.addIfAbsent("authType", 4)
        params.addIfAbsent("clientVersion", ManifestUtils.getVersionName(DDApp.getApplication()))
        // Exclusions run after the defaults are filled in, so they can drop default keys such as
        // clientType as well as keys the caller supplied.
        removeBodyParams.forEach {
            params.remove(it)
        }
    }

    private fun addHeader(httpRequestParam: HttpRequestParam, waiterUid: String) {
        addCookie(waiterUid, httpRequestParam)
        httpRequestParam.addHeader("J-E-C", EncryptTool.getJECValue(waiterUid))
    }

    private fun <K, V> MutableMap<K, V>.addIfAbsent(key: K, value: V) {
        if (!containsKey(key)) {
            put(key, value)
        }
    }

    private fun addCookie(waiterUid: String, httpRequestParam: HttpRequestParam) {
        // No Cookie header is added when the waiter is unknown.
        val waiter = WaiterManager.getInstance().getWaiter(waiterUid)
        waiter?.run {
            val builder = StringBuilder()
            builder.append("wskey=${a2};")
            // With color encryption on, the cookie holds only the wskey entry; otherwise the pin
            // from myInfo, or waiterUid if that is null, is UTF-8 encoded and appended when the
            // result is non-empty, giving wskey=...;pin=...;.
            if (!EncryptTool.isColorEncrypt()) {
                val pin = myInfo?.pin ?: waiterUid
                val utf8Pin = EncodeUtil.encodeToUtf8(pin)
                if (utf8Pin.isNotEmpty()) {
                    builder.append("pin=${utf8Pin};")
                }
            }
            httpRequestParam.addHeader("Cookie", builder.toString())
        }
    }

}
