/*
 * Immutable area floor screen state, replaced through copy; null modules means nothing has been
 * shown yet.
 */
package com.jm.market.view.sub.areaFloor

import area.AreaFloorViewBean

data class AreaFloorUiState(
    val isLoading: Boolean,
    val modules: List<AreaFloorViewBean>?,
    val error: String?
) {
    override fun toString(): String {
        return "AreaFloorDataUIStatus(isLoading=$isLoading, modules=$modules, error=$error)"
    }
}
