/*
 * Immutable UI snapshot holding a loading flag, optional popular modules and an error.
 */
package com.jm.market.view.sub.popularFloor

import area.PopularFloorViewBean

data class PopularFloorDataUIStatus(val isLoading: Boolean, val modules: List<PopularFloorViewBean>?, val error: String?)
