/*
 * Confirm-price handler: inside the runIfNetworkConnected block it takes the DTO from the shared
 * ref and reports the confirm event. It then launches a coroutine on the given scope that asks the
 * view model for the price-adjust result. A null DTO does nothing, and the sheet is not dismissed
 * here.
 */
package com.ixvono.growth.strategy

import com.obdanor.entity.PriceStrategyDTO
import com.ixvono.growth.utils.runIfNetworkConnected
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfirmPriceClick(
    private val sheet: SearchReduceBottomSheet,
    private val priceStrategyDTO: Ref.ObjectRef<PriceStrategyDTO?>,
    private val scope: CoroutineScope,
    private val viewModel: PriceStrategyDialogViewModel
) : () -> Unit {
    override fun invoke() {
        sheet.requireContext().runIfNetworkConnected {
            priceStrategyDTO.element?.let { dto ->
                SearchReduceBottomSheet.reportSearchPriceFor(
                    sheet,
                    "APP_searchpricestrategy_confirmprice_click",
                    dto
                )
                scope.launch {
                    // Null DTO fields are passed as empty strings, so the view model always gets
                    // five non-null values.
                    viewModel.loadPriceAdjustResult(
                        dto.skuId ?: "",
                        dto.spuId ?: "",
                        dto.benchPrice ?: "",
                        dto.startTime ?: "",
                        dto.endTime ?: ""
                    )
                }
            }
        }
    }
}
