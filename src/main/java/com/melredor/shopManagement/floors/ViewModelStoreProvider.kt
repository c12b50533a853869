/*
 * Returns the view model store of a lazily resolved owner, so the owner is resolved only when the
 * store is first requested.
 */
package com.melredor.shopManagement.floors

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.ownerLazy.value.viewModelStore
    }
}
