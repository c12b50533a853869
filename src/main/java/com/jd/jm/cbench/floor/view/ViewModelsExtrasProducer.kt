/*
 * Supplies CreationExtras for building a ViewModel. An explicit extrasProducer wins. Otherwise it
 * uses the owner's default extras when the owner has a default factory, and CreationExtras.Empty
 * when it does not. ownerLazy.value is read only when no producer was given.
 */
package com.jd.jm.cbench.floor.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class ViewModelsExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
