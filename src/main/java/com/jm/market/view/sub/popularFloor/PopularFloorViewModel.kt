/*
 * Loads popular floor modules into a LiveData state. requestData marks the state as loading, then
 * launches in viewModelScope. While no modules are shown, it first replays the disk flow through
 * PopularFloorModulesCollector. It then queries the backend and replaces the modules or records
 * the error message.
 */
package com.jm.market.view.sub.popularFloor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jm.market.repository.PopularFloorRepository
import elmeren.toPopularFloor
import kotlinx.coroutines.launch

class PopularFloorViewModel : ViewModel() {

    private val repository = PopularFloorRepository()
    /**
     * Starts loading, with no modules and no error.
     */
    val uiState = MutableLiveData(PopularFloorDataUIStatus(true, null, null))

    fun requestData(floorCode: String) {
        uiState.value = uiState.value?.copy(isLoading = true)
        viewModelScope.launch {
            // Show cached modules first while nothing has been loaded yet
            if (uiState.value?.modules == null) {
                // The backend query runs only after this collect returns.
                repository.getDiskFlow().collect(PopularFloorModulesCollector(this@PopularFloorViewModel))
            }
            val backendResponse = repository.queryPopularFloorContent(floorCode)
            if (backendResponse.success()) {
                // A success with null data only ends loading.
                backendResponse.data?.let {
                    uiState.value = uiState.value?.copy(
                        isLoading = false,
                        modules = it.filterNotNull().map { item -> item.toPopularFloor() },
                        error = null
                    )
                } ?: run {
                    uiState.value = uiState.value?.copy(isLoading = false)
                }
            } else {
                // Previously shown modules stay; only the loading flag and the error change.
                uiState.value = uiState.value?.copy(isLoading = false, error = backendResponse.msg)
            }
        }
    }
}
