/*
 * Turns each emitted list of floor responses into view beans and stores them in the view model's
 * state, ending loading and clearing any error; a null emission leaves the state unchanged.
 */
package com.jm.market.view.sub.activityFloor

import com.jm.market.model.ActivityFloorResponse
import elmeren.toActivityFloor
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityFloorListCollector(private val model: ActivityFloorViewModel) :
    FlowCollector<List<ActivityFloorResponse>?> {
    override suspend fun emit(value: List<ActivityFloorResponse>?) {
        value?.let {
            model.uiState.value =
                model.uiState.value?.copy(
                    isLoading = false,
                    modules = it.filterNotNull().map { response -> response.toActivityFloor() },
                    error = null
                )
        }
    }
}
