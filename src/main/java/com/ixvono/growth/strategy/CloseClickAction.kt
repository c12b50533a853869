/*
 * Close-click handler: it reports a tracking event with the DTO read from the shared ref at click
 * time, then dismisses the sheet.
 */
package com.ixvono.growth.strategy

import com.obdanor.entity.PriceStrategyDTO
import kotlin.jvm.internal.Ref

internal class CloseClickAction(
    private val sheet: PriceStrategyBottomSheet,
    private val priceStrategyDTO: Ref.ObjectRef<PriceStrategyDTO?>
) : Function0<Unit> {

    override fun invoke() {
        this.sheet.trackClick(
            "pricestrategy_jingmai_close_click",
            this.priceStrategyDTO.element
        )
        this.sheet.dismiss()
    }
}
