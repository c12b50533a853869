/*
 * Owns the activity floor state and fills it from two repository flows in turn, first a disk list,
 * then a floor-code query, each applied by its own collector.
 */
package com.jm.market.view.sub.activityFloor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jm.market.repository.ActivityFloorRepository
import kotlinx.coroutines.launch

class ActivityFloorViewModel : ViewModel() {

    private val repository: ActivityFloorRepository = ActivityFloorRepository()

    val uiState: MutableLiveData<ActivityFloorUiState> =
        MutableLiveData(ActivityFloorUiState(true, null, null))

    fun requestData(floorCode: String) {
        uiState.value = uiState.value?.copy(isLoading = true)
        viewModelScope.launch {
            // The first module list is only collected while no modules are shown yet
            if (uiState.value?.modules == null) {
                // collect suspends until the disk flow completes, so the query below starts only
                // after it ends.
                repository.getDiskFlow().collect(ActivityFloorListCollector(this@ActivityFloorViewModel))
            }
            repository.queryByFloorCode(floorCode)
                .collect(ActivityFloorResponseCollector(this@ActivityFloorViewModel))
        }
    }

}
