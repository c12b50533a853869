/*
 * Wraps a ViewModelStoreOwner producer and calls it again on every invoke, without caching the
 * result.
 */
package com.ixvono.growth.compositeFloor

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider constructor(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
