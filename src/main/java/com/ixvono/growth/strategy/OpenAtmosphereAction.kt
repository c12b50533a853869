/*
 * On tap, routes to the popup data's atmosphereUrl and then reports a click event with the sheet's
 * tracking params. Unlike ButtonClickAction, it leaves the sheet open.
 */
package com.ixvono.growth.strategy

import com.jm.performance.analytics.JdmaTracker
import com.obdanor.entity.OpportunityStylePopupDTO
import com.obdanor.mutual.MutualRouter
import java.io.Serializable

class OpenAtmosphereAction(private val sheet: MerchantBottomSheet, private val data: Serializable) : () -> Unit {
    override fun invoke() {
        // After this cast succeeds, data is smart-cast, so the next line can pass it as the DTO.
        // Any other Serializable throws ClassCastException here.
        MutualRouter.resolve(sheet.context, (data as OpportunityStylePopupDTO).atmosphereUrl, false, true)
        JdmaTracker.sendEventWithParams(sheet.context, "jmapp_homepage_shangjiPopup_isv_click", sheet.buildTrackParams(data))

    }
}
