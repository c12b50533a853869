/*
 * Forwards each call to the wrapped producer, so the owner is whatever that function returns at
 * call time.
 */
package com.melredor.shopManagement.floors

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer()
    }
}
