/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved owner, preferring the owner's own
 * default factory and otherwise the fragment's default factory.
 */
package com.melredor.shopManagement.floors

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on first use; an owner that is not a
        // HasDefaultViewModelProviderFactory falls back to the fragment.
        val ownerLazyValue = ownerLazy.value
        val hasDefaultFactory = ownerLazyValue as? HasDefaultViewModelProviderFactory
        return hasDefaultFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
