/*
 * Writes each non-null list the flow emits into PopularFloorViewModel's uiState, mapping non-null
 * responses with toPopularFloor and clearing the loading flag and error.
 */
package com.jm.market.view.sub.popularFloor

import com.jm.market.model.PopularFloorResponse
import elmeren.toPopularFloor
import kotlinx.coroutines.flow.FlowCollector

internal class PopularFloorModulesCollector(private val model: PopularFloorViewModel) : FlowCollector<List<PopularFloorResponse>?> {

    override suspend fun emit(value: List<PopularFloorResponse>?) {
        // A null emission is ignored and leaves the state unchanged.
        if (value != null) {
            model.uiState.value = model.uiState.value?.copy(
                isLoading = false,
                modules = value.filterNotNull().map { item -> item.toPopularFloor() },
                error = null
            )
        }
    }
}
