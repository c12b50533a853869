/*
 * Immutable UI snapshot holding a loading flag, optional banner modules and an error.
 */
package com.jm.market.view.sub.bannerFloor

import area.BannerFloorViewBean

data class BannerFloorDataUIStatus(val isLoading: Boolean, val modules: List<BannerFloorViewBean>?, val error: String?)
