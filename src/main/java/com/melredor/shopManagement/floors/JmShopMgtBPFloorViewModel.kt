/*
 * Loads the official group list off the main thread and publishes it through LiveData.
 * loadOfficialGroups builds an OfficialGroupListRequest, then suspends until ApiManager's callback
 * resumes it through AwaitPostCallback. It then posts the filtered list on success or null on
 * failure.
 */
package com.melredor.shopManagement.floors

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class JmShopMgtBPFloorViewModel(app: Application) : AndroidViewModel(app)  {
    val officialGroups = MutableLiveData<List<GroupInfo>?>()
    fun loadOfficialGroups() {
        viewModelScope.launch(AppDispatchers.io()) {
            val request = OfficialGroupListRequest(
                "dsm.enterprise.wechat.officialGroupInfoJsfService.getOfficialGroupList", "1.0", true)
            request.converter = null
            if (List::class.java == String::class.java) {
                request.converter = OfficialGroupListConverter()
            }

            val response = withContext(Dispatchers.IO) {
                // The wait is cancellable, so cancelling viewModelScope abandons it instead of
                // leaking the coroutine.
                suspendCancellableCoroutine<ApiResponse<List<GroupInfo>>> { con ->
                    ApiManager.post(con, request, AwaitPostCallback(con))
                }
            }
            if (response.success()) {
                // Null entries are dropped; if data itself is null nothing is posted and observers
                // keep the previous value.
                response.data?.filterNotNull()?.let { officialGroups.postValue(it) }
            } else {
                // A failed response publishes null, which observers can tell apart from an empty
                // list.
                officialGroups.postValue(null)
            }
        }
    }
}
