/*
 * Reports a click on a recommended service to the backend. reportFWCode builds a
 * ReportFwCodeRequest from the point code, the service code and the caller's uuid. It sends the
 * request from an IO dispatcher inside viewModelScope, so the work is cancelled when the ViewModel
 * is cleared.
 */
package com.jd.jm.cbench.floor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jd.jm.cbench.entity.IndexWareJmHomeDTO
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class RecommendServiceViewModel : ViewModel() {

    fun reportFWCode(
        pointCode: String?,
        serviceCode: String?,
        uuid: String
    ) {
        viewModelScope.launch(AppDispatchers.io()) {
            val request = ReportFwCodeRequest(
                "dsm.fuwu.service.ScenarioRecommendDmsProvider.click",
                "1.0",
                true,
                pointCode,
                serviceCode,
                uuid
            )
            // The converter is cleared first, so the default type-based parsing applies unless the
            // String branch sets one.
            request.converter = null
            // 返回类型为字符串时使用原样转换
            if ((IndexWareJmHomeDTO::class.java as Class<*>) == String::class.java) {
                request.converter = ResultStringConverter()
            }
            withContext(Dispatchers.IO) {
                // Wraps ApiManager's callback in a suspending call. The isActive check keeps a
                // continuation that was already cancelled from being resumed.
                suspendCancellableCoroutine<ApiResponse<IndexWareJmHomeDTO>> { continuation ->
                    ApiManager.post(continuation, request) { response ->
                        if (continuation.isActive) {
                            continuation.resume(response)
                        }
                    }
                }
            }
        }

    }

}
