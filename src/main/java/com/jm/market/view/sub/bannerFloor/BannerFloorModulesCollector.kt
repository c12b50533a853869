/*
 * Writes each non-null list the flow emits into BannerFloorViewModel's uiState, mapping non-null
 * responses with toBannerFloor and clearing the loading flag and error.
 */
package com.jm.market.view.sub.bannerFloor

import com.jm.market.model.BannerFloorResponse
import elmeren.toBannerFloor
import kotlinx.coroutines.flow.FlowCollector

internal class BannerFloorModulesCollector(private val model: BannerFloorViewModel) : FlowCollector<List<BannerFloorResponse>?> {

    override suspend fun emit(value: List<BannerFloorResponse>?) {
        // A null emission is ignored and leaves the state unchanged.
        if (value != null) {
            model.uiState.value = model.uiState.value?.copy(
                isLoading = false,
                modules = value.filterNotNull().map { item -> item.toBannerFloor() },
                error = null
            )
        }
    }
}
