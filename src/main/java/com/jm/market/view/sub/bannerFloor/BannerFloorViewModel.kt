/*
 * Loads banner floor modules into a LiveData state. requestData marks the state as loading, then
 * launches in viewModelScope. If no modules are shown yet, it first replays the disk flow through
 * BannerFloorModulesCollector. It then queries the backend and either replaces the modules or
 * records the error. A failure is also reported through ServiceReporter.
 */
package com.jm.market.view.sub.bannerFloor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jm.market.ServiceReporter
import com.jm.market.repository.BannerFloorRepository
import elmeren.toBannerFloor
import kotlinx.coroutines.launch

class BannerFloorViewModel : ViewModel() {

    private val repository = BannerFloorRepository()
    /**
     * Starts loading, with no modules and no error.
     */
    val uiState = MutableLiveData(BannerFloorDataUIStatus(true, null, null))

    fun requestData(floorCode: String) {
        uiState.value = uiState.value?.copy(isLoading = true)
        viewModelScope.launch {
            // Show cached modules first while nothing has been loaded yet
            if (uiState.value?.modules == null) {
                // The backend query below runs only after this collect returns.
                repository.getDiskFlow().collect(BannerFloorModulesCollector(this@BannerFloorViewModel))
            }
            val backendResponse = repository.queryBannerFloor(floorCode)
            // A success with null data only ends loading.
            if (backendResponse.success()) {
                backendResponse.data?.let {
                    uiState.value = uiState.value?.copy(
                        isLoading = false,
                        modules = it.filterNotNull().map { item -> item.toBannerFloor() },
                        error = null
                    )
                } ?: run {
                    uiState.value = uiState.value?.copy(isLoading = false)
                }
            } else {
                // Previously shown modules stay; only the loading flag and the error change.
                uiState.value = uiState.value?.copy(isLoading = false, error = backendResponse.msg)
                ServiceReporter.reportEventWithMap(
                    "service_banner_floor",
                    "service",
                    hashMapOf<String, String>().apply {
                        put("code", "-1")
                        // Uses a fixed message when the response carries none.
                        put("msg", backendResponse.msg ?: "接口请求失败")
                    }
                )
            }
        }
    }
}
