/*
 * Maps each emitted area floor list to view beans and writes them into the state, ending loading
 * and clearing the error; null emissions are skipped.
 */
package com.jm.market.view.sub.areaFloor

import com.jm.market.model.AreaFloorResponse
import elmeren.toAreaFloor
import kotlinx.coroutines.flow.FlowCollector

internal class AreaFloorListCollector(private val model: AreaFloorViewModel) :
    FlowCollector<List<AreaFloorResponse>?> {
    override suspend fun emit(value: List<AreaFloorResponse>?) {
        value?.let {
            model.uiState.value =
                model.uiState.value?.copy(
                    isLoading = false,
                    modules = it.filterNotNull().map { response -> response.toAreaFloor() },
                    error = null
                )
        }
    }
}
