/*
 * Click handler for the sheet's "more" action. It reads the shared DTO reference when clicked,
 * reports a click event, routes to the DTO's appMoreUrl and then dismisses the sheet.
 */
package com.ixvono.growth.strategy

import com.obdanor.entity.PriceStrategyDTO
import com.obdanor.mutual.MutualRouter
import com.ixvono.growth.utils.runIfNetworkConnected
import kotlin.jvm.internal.Ref

class AppMoreClick(private val sheet: SearchReduceBottomSheet, private val priceStrategyDTO: Ref.ObjectRef<PriceStrategyDTO?>) :
    () -> Unit {
    override fun invoke() {
        sheet.requireContext().runIfNetworkConnected {
            // The ref is read at click time, so a DTO set after construction is used. A null DTO
            // or URL skips reporting and routing.
            priceStrategyDTO.element?.let { dto ->
                dto.appMoreUrl?.let { url ->
                    SearchReduceBottomSheet.reportSearchPriceFor(
                        sheet,
                        "APP_searchpricestrategy_more_click",
                        priceStrategyDTO.element
                    )
                    MutualRouter.resolve(sheet.requireContext(), url, true, true)
                }
            }
            // The sheet is dismissed even when nothing was routed, but only inside the
            // runIfNetworkConnected block.
            sheet.dismiss()
        }
    }
}
