/*
 * Handles a click on one floor: it logs the floor code with the switch set to "on" under the
 * page's click event, then asks the view model to show the floor at index.
 */
package com.jd.jm.cbench.activity

import com.jm.performance.analytics.EventTracker
import com.jm.performance.analytics.TrackParam

class OtherItemClick(
    private val floor: FloorItem,
    private val page: FloorSettingPage,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        val list = EventTracker.toParamArray(
            TrackParam.of(
                "floorid", floor.iPageFloor.code()
            ), TrackParam.of("jm_me_set_onoff", "on")
        )
        EventTracker.sendEventWithPageParams(
            page.context, page.clickEventName, list, page.pageName, null
        )
        page.viewModel.showFloor(index)
    }
}
