/*
 * Click handler for the popup's more button. Inside a runIfNetworkConnected block, it routes to
 * moreButton's appOpenUrl, sends a click event with the SKU id, title template, button name and
 * URL, then dismisses the sheet.
 */
package com.ixvono.growth.strategy

import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.entity.WareStrategyRes
import com.obdanor.mutual.MutualRouter
import com.ixvono.growth.utils.runIfNetworkConnected

class MoreButtonClick(
    private val wareStrategyRes: WareStrategyRes,
    private val sheet: ThresholdStrategyBottomSheet,
): () -> Unit {
    override fun invoke() {
        sheet.requireContext().runIfNetworkConnected {
            val dest = wareStrategyRes.moreButton?.appOpenUrl
            // If moreButton or its appOpenUrl is null, nothing is routed or logged, but the sheet
            // is still dismissed.
            if (dest != null) {
                MutualRouter.resolve(sheet.requireContext(), dest, true, true)
                // Null skuId, template or openName become empty strings; dest is already known to
                // be non-null here.
                JdmaTracker.sendEventWithPageParams(
                    sheet.context,
                    "jmapp_Home_ThresholdPopup_ProductOpt_Click",
                    JdmaTracker.toParamArray(
                        TrackParam.of("skuid", wareStrategyRes.skuId ?: ""),
                        TrackParam.of("clerk", wareStrategyRes.firstTitleTemplate ?: ""),
                        TrackParam.of("button_name", wareStrategyRes.moreButton?.openName ?: ""),
                        TrackParam.of("url", dest)
                    ), "jmapp_cshophomepage", null
                )
            }
            // Dismissal sits inside the block, so the sheet closes only when that block runs.
            sheet.dismiss()
        }
    }
}
