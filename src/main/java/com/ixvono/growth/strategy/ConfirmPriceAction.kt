/*
 * Click handler that records a tracking event for the shared price strategy, then passes a block
 * to runIfNetworkConnected that launches a price adjustment load in the given coroutine scope.
 */
package com.ixvono.growth.strategy

import com.obdanor.entity.PriceStrategyDTO
import com.ixvono.growth.utils.runIfNetworkConnected
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfirmPriceAction(
    private val sheet: PriceStrategyBottomSheet,
    private val priceStrategyDTO: Ref.ObjectRef<PriceStrategyDTO?>,
    private val scope: CoroutineScope,
    private val viewModel: PriceStrategyDialogViewModel,
) : () -> Unit {
    override fun invoke() {
        sheet.invokeTrackClick(
            "pricestrategy_jingmai_confirmprice_click",
            priceStrategyDTO.element,
        )
        sheet.requireContext().runIfNetworkConnected {
            // The shared reference is read when the click runs, so a strategy assigned after
            // construction is used; a null strategy skips the load, and any null field is sent as
            // an empty string.
            priceStrategyDTO.element?.let {
                scope.launch {
                    viewModel.loadPriceAdjustResult(
                        it.skuId ?: "",
                        it.spuId ?: "",
                        it.benchPrice ?: "",
                        it.startTime ?: "",
                        it.endTime ?: "",
                    )
                }
            }
        }
    }
}
