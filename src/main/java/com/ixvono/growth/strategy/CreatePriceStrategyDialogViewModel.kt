/*
 * Factory that ignores the creation extras and returns a new PriceStrategyDialogViewModel on each
 * call.
 */
package com.ixvono.growth.strategy

import androidx.lifecycle.viewmodel.CreationExtras

object CreatePriceStrategyDialogViewModel : (CreationExtras) -> PriceStrategyDialogViewModel {
    override fun invoke(it: CreationExtras): PriceStrategyDialogViewModel {
        return PriceStrategyDialogViewModel()
    }
}
