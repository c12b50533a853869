/*
 * Owns the area floor state: requestData marks loading, may apply a disk list through
 * AreaFloorListCollector, then applies the floor query's result inline rather than through a
 * separate collector.
 */
package com.jm.market.view.sub.areaFloor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jm.market.ServiceReporter
import com.jm.market.repository.AreaFloorRepository
import elmeren.toAreaFloor
import kotlinx.coroutines.launch

class AreaFloorViewModel : ViewModel() {

    private val repository = AreaFloorRepository()

    val uiState: MutableLiveData<AreaFloorUiState> =
        MutableLiveData(AreaFloorUiState(true, null, null))

    fun requestData(floorCode: String) {
        uiState.value = uiState.value?.copy(isLoading = true)
        viewModelScope.launch {
            // The first module list is only collected while no modules are shown yet
            if (uiState.value?.modules == null) {
                // This collect suspends until the disk flow completes, so the query below waits
                // for it.
                repository.getDiskFlow().collect(AreaFloorListCollector(this@AreaFloorViewModel))
            }

            repository.queryAreaFloor(floorCode).apply {
                if (this.success()) {
                    // Null data only ends loading.
                    this.data?.run {
                        // Null entries are dropped before mapping, so a list of three with one
                        // null yields two beans.
                        uiState.value =
                            uiState.value?.copy(isLoading = false, modules = this.filterNotNull().map { it.toAreaFloor() })
                    } ?: run {
                        uiState.value = uiState.value?.copy(isLoading = false)
                    }
                } else {
                    uiState.value =
                        uiState.value?.copy(isLoading = false, error = this.msg)
                    // The reported code is always "-1"; a null message is replaced by a fixed
                    // fallback text.
                    ServiceReporter.reportEventWithMap(
                        "service_area_floor",
                        "service",
                        hashMapOf("code" to "-1", "msg" to (this.msg ?: "接口请求失败"))
                    )
                }
            }
        }
    }
}
