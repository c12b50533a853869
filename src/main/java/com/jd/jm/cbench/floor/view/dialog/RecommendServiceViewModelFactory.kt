/*
 * ViewModel creation function that ignores the CreationExtras and builds a new argument-free
 * RecommendServiceViewModel on each call.
 */
package com.jd.jm.cbench.floor.view.dialog

import androidx.lifecycle.viewmodel.CreationExtras

import com.jd.jm.cbench.floor.viewmodel.RecommendServiceViewModel

internal object RecommendServiceViewModelFactory : (CreationExtras) -> RecommendServiceViewModel {
    override fun invoke(extras: CreationExtras) = RecommendServiceViewModel()
}
