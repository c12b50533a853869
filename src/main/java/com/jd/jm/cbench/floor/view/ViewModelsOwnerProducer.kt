/*
 * Passes every call on to the wrapped owner producer and returns its ViewModelStoreOwner as is.
 */
package com.jd.jm.cbench.floor.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override operator fun invoke() = ownerProducer()
}
