/*
 * Immutable screen state for the activity floor, replaced through copy; null modules means none
 * have been shown yet.
 */
package com.jm.market.view.sub.activityFloor

import area.ActivityFloorViewBean

data class ActivityFloorUiState(
    val isLoading: Boolean,
    val modules: List<ActivityFloorViewBean>?,
    val error: String?
) {
    override fun toString(): String {
        return "ActivityFloorDataUIStatus(isLoading=$isLoading, modules=$modules, error=$error)"
    }
}
