/*
 * Sends a close request for one inspire item. closeInspireInfo starts a coroutine in
 * viewModelScope, which builds a CloseInspireRequest, posts it through ApiManager on the IO
 * dispatcher and waits for the callback. The response's data, code and message are only logged,
 * and nothing is returned to the caller.
 */
package com.jd.jm.cbench.inspiredialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.coroutines.resume

class InspireTextViewModel(app: Application) : AndroidViewModel(app) {

    fun closeInspireInfo(inspireId:String?,instanceId:String?,finesseId:String?) {
        // The launch is tied to viewModelScope, so the request is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            closeInspireInfoNetWork(inspireId,instanceId,finesseId)
        }
    }
    private suspend fun closeInspireInfoNetWork(
        inspireId:String?,instanceId:String?,finesseId:String?
    ) {
        Logger2.logDebug("lyt","inspireId:$inspireId instanceId:$instanceId  finesseId:$finesseId")
        val request = CloseInspireRequest("dsm.shop.center.inspireReferralFacade.closeInspire"
                , "1.0"
                , true
                , inspireId
                , instanceId
                ,finesseId)
        request.converter = null
        // Turns the callback-style ApiManager.post into a suspension. The isActive check stops a
        // callback that arrives after cancellation from resuming the continuation.
        val resp = withContext(Dispatchers.IO) { suspendCancellableCoroutine<ApiResponse<Boolean>> { continuation ->
            ApiManager.post(continuation, request) {
                    if (continuation.isActive){
                        continuation.resume(it)
                    }
            }
        } }
        val data = resp.data
        val code = resp.code
        val msg = resp.msg
        Logger2.logDebug("lyt","data:$data code:$code  resp.msg$msg")

    }

    /**
     * The first three constructor values answer needLogin, getApi and getVersion, and the three
     * ids go into the JSON body.
     */
    class CloseInspireRequest(private val apiName: String //接口名
                              , private val versionName: String //版本号
                              , private val loginRequired: Boolean //是否需要登录
                              , private val inspireId: String?
                              , private val instanceId: String?
                              , private val finesseId: String?): ApiRequest<Boolean>() {

        override fun needLogin(): Boolean {
            return loginRequired
        }
        override fun getApi(): String {
            return apiName
        }

        override fun getVersion(): String {
            return versionName
        }

        /**
         * Builds
         * {"param":{"inspireFeedbackReq":{"inspireId":…,"feedBackContent":…,"instanceId":…,"finesseId":…}}}
         * with a fixed feedback text. A null id is left out, because JSONObject.put removes the
         * key when the value is null.
         */
        override fun getBody(): String {
            val jsonObject = JSONObject()
            val param = JSONObject()
            val innerObject = JSONObject()
            innerObject.put("inspireId", inspireId)
            innerObject.put("feedBackContent", "不再提醒")
            innerObject.put("instanceId", instanceId)
            innerObject.put("finesseId", finesseId)
            param.put("inspireFeedbackReq", innerObject)
            jsonObject.put("param", param)
            return jsonObject.toString()
        }
        /**
         * The TypeToken subclass keeps the Boolean type argument of ApiResponse, which erasure
         * would otherwise drop.
         */
        override fun getType(): Type {
            return InspireResponseType().type
        }
        class InspireResponseType : TypeToken<ApiResponse<Boolean>>() {}
    }

    class BooleanResultConverter : BeanConverter {
        /**
         * Trims the raw text and compares it with "true", ignoring case, so any other text yields
         * false.
         */
        override fun covert2Bean(result: String): Any? {
            return result.trim().toBoolean()
        }
    }

}
