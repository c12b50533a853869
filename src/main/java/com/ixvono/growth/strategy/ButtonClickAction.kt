/*
 * Handles a tap on one of the merchant bottom sheet's operation buttons by switching on the link's
 * code. Each known code either routes to the link's url or opens a chat, and every code except
 * viewOpportunity then reports a click event using parameters the sheet builds. Every path ends by
 * dismissing the sheet, unknown codes included.
 */
package com.ixvono.growth.strategy

import android.content.Context
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.entity.OperationLink
import com.obdanor.entity.OpportunityStylePopupDTO
import com.obdanor.mutual.MutualRouter
import com.obdanor.open.ChatUtil

/**
 * One instance is built per button. It holds the link the button stands for, the popup data used
 * for chat and tracking, and the sheet, which supplies tracking params and is closed afterwards.
 */
class ButtonClickAction(
    private val link: OperationLink,
    private val data: OpportunityStylePopupDTO,
    private val context: Context,
    private val sheet: MerchantBottomSheet
) : () -> Unit {
    override fun invoke() {
        // Codes must match exactly. A code not listed here does nothing, but the sheet is still
        // dismissed below.
        when (link.code) {
            "viewOpportunity" -> {
                MutualRouter.resolve(context, link.url, true, true)
            }

            "supplyReady" -> {
                // Chat with the first opportunity's saler, if there is one
                data.opportunityList?.firstOrNull()?.let { opportunity ->
                    ChatUtil.connectErp(
                        opportunity.salerErp,
                        data.opportunityList?.firstOrNull()?.salerRecInfo?.opportunityId,
                        context
                    )
                }
                // This event is sent even when opportunityList is null or empty and no chat was
                // opened.
                JdmaTracker.sendEventWithPageParams(
                    context,
                    "jmapp_homepage_shangjiPopup_contactCaiXiao_click",
                    sheet.buildTrackParams(data, link.isLeftButton),
                    "jmapp_cshophomepage",
                    null
                )
            }

            "associationProduct" -> {
                MutualRouter.resolve(context, link.url, true, true)
                JdmaTracker.sendEventWithPageParams(
                    context,
                    "jmapp_homepage_shangjiPopup_submit_click",
                    sheet.buildTrackParams(data, link.isLeftButton),
                    "jmapp_cshophomepage",
                    null
                )
            }

            "more" -> {
                MutualRouter.resolve(context, link.url, true, true)
                JdmaTracker.sendEventWithPageParams(
                    context,
                    "jmapp_homepage_shangjiPopup_more_click",
                    sheet.buildTrackParams(data, link.isLeftButton),
                    "jmapp_cshophomepage",
                    null
                )
            }

            "findSupply" -> {
                MutualRouter.resolve(context, link.url, true, true)
                JdmaTracker.sendEventWithPageParams(
                    context,
                    "jmapp_homepage_shangjiPopup_zhaoHuoYuan_click",
                    sheet.buildTrackParams(data, link.isLeftButton),
                    "jmapp_cshophomepage",
                    null
                )
            }

            else -> {}
        }
        // This sits outside the when, so the sheet closes whatever the button did.
        sheet.dismiss()

    }
}
