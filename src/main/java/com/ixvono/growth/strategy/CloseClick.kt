/*
 * Close handler: reports the close event with the current DTO, which may be null, then dismisses
 * the sheet, with no network gate.
 */
package com.ixvono.growth.strategy

import com.obdanor.entity.PriceStrategyDTO
import kotlin.jvm.internal.Ref

class CloseClick(private val sheet: SearchReduceBottomSheet, private val priceStrategyDTO: Ref.ObjectRef<PriceStrategyDTO?>) :
    () -> Unit {
    override fun invoke() {
        SearchReduceBottomSheet.reportSearchPriceFor(
            sheet,
            "APP_searchpricestrategy_close_click",
            priceStrategyDTO.element
        )
        sheet.dismiss()
    }
}
