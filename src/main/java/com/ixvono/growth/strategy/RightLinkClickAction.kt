/*
 * Forwards a tap on the right button to the sheet's btnClick with that link. data must be an
 * OpportunityStylePopupDTO, or the cast throws on invoke.
 */
package com.ixvono.growth.strategy

import com.obdanor.entity.OperationLink
import com.obdanor.entity.OpportunityStylePopupDTO
import java.io.Serializable

class RightLinkClickAction(
    private val sheet: MerchantBottomSheet,
    private val right: OperationLink,
    private val data: Serializable
) : () -> Unit {
    override fun invoke() {
        sheet.btnClick(right, data as OpportunityStylePopupDTO)
    }
}
