/*
 * Factory lambda that ignores the creation extras and always builds a fresh
 * PriceStrategyDialogViewModel.
 */
package com.ixvono.growth.strategy

import androidx.lifecycle.viewmodel.CreationExtras

private object PriceStrategyViewModelFactory : (CreationExtras) -> PriceStrategyDialogViewModel {
    override fun invoke(extra: CreationExtras): PriceStrategyDialogViewModel {
        return PriceStrategyDialogViewModel()
    }
}
