/*
 * Fetches finance product display data and posts its first entry, mapped to a view bean, through
 * financeServiceData. getFinanceServiceData builds a ProductDisplayRequest with a fixed API name,
 * version and login requirement. It posts the request through a callback-based client and suspends
 * until the callback delivers the response. A failed response, an empty list or a null first entry
 * each post null, so observers can clear the view.
 */
package com.jd.jm.cbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inspire.model.FinanceServiceViewBean
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.FinanceServiceResponse
import com.jd.jm.cbench.floor.transform.toViewBean
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.coroutines.resume

class FinanceServiceViewModel : ViewModel() {
    val financeServiceData = MutableLiveData<FinanceServiceViewBean?>()

    private class ProductDisplayRequest(
        private val apiName: String,
        private val version: String,
        private val loginRequired: Boolean,
    ) : ApiRequest<List<FinanceServiceResponse>>() {

        override fun getApi(): String = apiName

        override fun getVersion(): String = version

        override fun needLogin(): Boolean = loginRequired

        // The body is {"param1":{...}} with fixed source, channel, placement and scene fields,
        // plus the device id as reqId.
        override fun getBody(): String {
            val rootObj = JSONObject()

            val param1Obj = JSONObject()
            param1Obj.put("systemSource", "JMAPP-android")
            param1Obj.put("channel", "JMAPP")
            param1Obj.put("showWhere", "APP")
            param1Obj.put("scene", "JMPCSY")
            param1Obj.put("reqId", CommonUtils.getOrCreateDeviceId())

            rootObj.put("param1", param1Obj)
            return rootObj.toString()
        }

        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponse<List<FinanceServiceResponse>> so the response can be parsed into it at
        // runtime.
        override fun getType(): Type {
            return object :
                TypeToken<ApiResponse<List<FinanceServiceResponse>>>() {}.type
        }
    }

    fun getFinanceServiceData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val resp = ProductDisplayRequest(
                apiName = "dsm.finance.customerInterview.UserProductFacadeService.getProductDisplayInfo",
                version = "1.0",
                loginRequired = true
            ).apply {
                // Clears any converter set on the request before it is posted.
                setConverter(null)

                if (List::class.java == String::class.java) {
                    //手动处理String
                    setConverter { result ->
                        result as List<*>?
                    }
                }

            }.let { request ->
                // post the request and suspend until its callback delivers the response
                withContext(Dispatchers.IO) {
                    // Bridges the callback API into a suspend call: the coroutine resumes with
                    // whatever response the callback passes to it.
                    suspendCancellableCoroutine<ApiResponse<List<FinanceServiceResponse>>> { continuation ->
                        ApiManager.post(continuation, request) {
                            // Resumes only while the continuation is active, so a callback that
                            // arrives after cancellation or a second delivery does nothing.
                            if (continuation.isActive) {
                                continuation.resume(it)
                            }
                        }
                    }
                }
            }

            if (resp.success()) {
                if (!resp.data.isNullOrEmpty()) {
                    // Only the first list element is shown. For a response of [a, b], a is mapped
                    // and b is ignored.
                    val respData = resp.data?.getOrNull(0)
                    if (respData != null) {
                        // 使用mapper将服务层数据转换为UI层数据
                        val uiData = respData.toViewBean()
                        financeServiceData.postValue(uiData)
                    } else {
                        financeServiceData.postValue(null)
                    }
                } else {
                    financeServiceData.postValue(null)
                }
            } else {
                // A failed request also posts null, so the view gets the same empty signal as a
                // missing result.
                financeServiceData.postValue(null)
            }
        }
    }
}
