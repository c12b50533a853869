/*
 * Handles a click on a theme card in an OpportunityCenterFloor. When a network is connected and
 * the theme has a jump URL, it routes to that URL from the floor's host activity. It then sends a
 * click event that carries the card index and the theme data. With no network it shows a warning
 * toast and stops before routing or tracking.
 */
package com.jd.jm.cbench.floor.view

import com.jm.performance.analytics.JdmaTracker
import com.obdanor.entity.BlueSeaWordThemeEntity
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.NetworkUtils
import com.jd.jmworkstation.jmview.ToastUtils2

import kotlin.Unit

private class ThemeCardClick(
    private val floor: OpportunityCenterFloor,
    private val themeEntity: BlueSeaWordThemeEntity,
    private val index: Int
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        if (!NetworkUtils.isAnyNetworkConnected(floor.getHostActivityOf())) {
            ToastUtils2.showToast(floor.requireContext(), R.drawable.ic_common_toast_warn, "当前网络不可用，请检查网络后重试")
            return
        }
        // A null themeJumpUrl makes the click do nothing, including no click event.
        themeEntity.themeJumpUrl?.let {
            MutualRouter.resolve(floor.getHostActivityOf(), it, true, true)

            JdmaTracker.sendClick(floor.context, "jmapp_homepage_sj_card_peizhiTheme_click",
                              floor.assembleJdmaThemeTrackJson(index, themeEntity),
                              "jmapp_homepage_sj", null, null)
        }
    }

}
