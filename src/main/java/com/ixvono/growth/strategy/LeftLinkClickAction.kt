/*
 * Forwards a tap on the left button to the sheet's btnClick with that link. data must be an
 * OpportunityStylePopupDTO, or the cast throws ClassCastException on invoke.
 */
package com.ixvono.growth.strategy

import com.obdanor.entity.OperationLink
import com.obdanor.entity.OpportunityStylePopupDTO
import java.io.Serializable

class LeftLinkClickAction(
    private val sheet: MerchantBottomSheet,
    private val left: OperationLink,
    private val data: Serializable
) : () -> Unit {
    override fun invoke() {
        sheet.btnClick(left, data as OpportunityStylePopupDTO)
    }
}
