/*
 * Forwards a tap on any one button to the sheet's btnClick with its link. data must be an
 * OpportunityStylePopupDTO, or the cast throws on invoke.
 */
package com.ixvono.growth.strategy

import com.obdanor.entity.OperationLink
import com.obdanor.entity.OpportunityStylePopupDTO
import java.io.Serializable

class LinkClickAction(
    private val sheet: MerchantBottomSheet,
    private val link: OperationLink,
    private val data: Serializable
) : () -> Unit {
    override fun invoke() {
        sheet.btnClick(link,data as OpportunityStylePopupDTO)
    }
}
