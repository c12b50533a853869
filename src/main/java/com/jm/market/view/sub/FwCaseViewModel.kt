/*
 * Loads the service case floor and publishes the outcome through stateLiveData. The request runs
 * on the IO dispatcher, and ApiManager's callback is turned into a suspending call. The result is
 * then posted as a triple of loading flag, success flag and data. Failed responses are also
 * reported with their code and message.
 */
package com.jm.market.view.sub

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jm.market.ServiceReporter
import com.jm.market.entity.ServiceCaseFloor
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class FwCaseViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * The triple holds loading, has data, and floor, in that order. It starts as loading, with no
     * data.
     */
    val stateLiveData = MutableLiveData<Triple<Boolean, Boolean, ServiceCaseFloor?>>(Triple(true, false, null))

    fun requestServiceCaseFloor() = viewModelScope.launch {
        val request = ServiceCaseFloorRequest("dsm.appbff.remoting.home.queryServiceCaseFloorContent", "1.0", true)
        request.setConverter(null)
        if (ServiceCaseFloor::class.java == String::class.java) {
            request.setConverter(ServiceCaseFloorConverter())
        }
        val response = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<ServiceCaseFloor>> { cont ->
                ApiManager.post(cont, request) {
                    // The continuation is resumed only while it is still active, so a request
                    // cancelled with the view model drops its result.
                    if (cont.isActive) {
                        cont.resume(it)
                    }
                }
            }
        }
        // Success needs both a successful response and non-null data, so a successful response
        // without data still reports no data.
        stateLiveData.postValue(Triple(false, response.success() && response.data != null, response.data))
        if (!response.success()) {
            ServiceReporter.reportEventWithMap(
                "service_service_case_floorId",
                "service",
                hashMapOf(
                    "code" to response.code.toString(),
                    "msg" to response.msg.toString()
                )
            )
        }
    }
}
