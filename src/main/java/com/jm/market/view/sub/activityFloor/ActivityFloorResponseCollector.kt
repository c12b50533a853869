/*
 * Applies one network response to the activity floor state: success with data replaces the
 * modules, while a failure ends loading, records the message as the error and reports an event.
 */
package com.jm.market.view.sub.activityFloor

import com.jm.market.ServiceReporter
import com.jm.market.model.ActivityFloorResponse
import com.meltatix.net.dsm.http.ApiResponse
import elmeren.toActivityFloor
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityFloorResponseCollector(private val model: ActivityFloorViewModel) :
    FlowCollector<ApiResponse<List<ActivityFloorResponse>>> {
    /**
     * On success with null data only loading ends.
     */
    override suspend fun emit(value: ApiResponse<List<ActivityFloorResponse>>) {
        if (value.success()) {
            value.data?.let {
                model.uiState.value =
                    model.uiState.value?.copy(
                        isLoading = false,
                        modules = it.filterNotNull().map { response -> response.toActivityFloor() },
                        error = null
                    )
            } ?: run {
                model.uiState.value = model.uiState.value?.copy(isLoading = false)
            }
        } else {
            // Modules already shown, such as those from the disk list, stay in place; only loading
            // and error change.
            model.uiState.value = model.uiState.value?.copy(isLoading = false, error = value.msg)
            // The reported code is always "-1"; a null message falls back to a fixed text.
            ServiceReporter.reportEventWithMap("serviceActivity_floor", "service", hashMapOf("code" to "-1", "msg" to (value.msg ?: "接口请求失败")))
        }
    }
}
