/*
 * Click handler for the popup's close control: it sends a close-click analytics event carrying the
 * SKU id, then dismisses the sheet.
 */
package com.ixvono.growth.strategy

import com.jm.performance.analytics.EventTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.entity.WareStrategyRes

class CloseClick(
    private val wareStrategyRes: WareStrategyRes,
    private val sheet: ThresholdStrategyBottomSheet,
): () -> Unit {
    override fun invoke() {
        // A null skuId is sent as an empty string, so the "skuid" parameter is always present.
        EventTracker.sendEventWithPageParams(
            sheet.context,
            "jmapp_ThresholdPopup_Close_Click",
            EventTracker.toParamArray(
                TrackParam.of("skuid", wareStrategyRes.skuId ?: ""),
            ), "jmapp_cshophomepage", null
        )
        // Runs after the event, which reads sheet.context first.
        sheet.dismiss()
    }
}
