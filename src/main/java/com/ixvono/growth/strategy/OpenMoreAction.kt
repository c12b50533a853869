/*
 * Click handler that passes a block to runIfNetworkConnected which opens a route taken from the
 * shared price strategy, records a click event and dismisses the sheet.
 */
package com.ixvono.growth.strategy

import com.obdanor.entity.PriceStrategyDTO
import com.obdanor.mutual.MutualRouter
import com.ixvono.growth.utils.runIfNetworkConnected
import kotlin.jvm.internal.Ref

class OpenMoreAction(
    private val sheet: PriceStrategyBottomSheet,
    private val priceStrategyDTO: Ref.ObjectRef<PriceStrategyDTO?>,
) : () -> Unit {
    override fun invoke() {
        sheet.requireContext().runIfNetworkConnected {
            priceStrategyDTO.element.let {
                // A null strategy or an empty apiType makes the whole block a no-op, with no
                // navigation, no tracking and no dismiss.
                if (!it?.apiType.isNullOrEmpty()) {
                    MutualRouter.openWithParam(
                        sheet.requireContext(),
                        it?.apiType,
                        it?.params ?: "",
                    )

                    sheet.trackClick(
                        "pricestrategy_jingmai_more_click",
                        priceStrategyDTO.element,
                    )
                    sheet.dismiss()
                }
            }
        }
    }
}
