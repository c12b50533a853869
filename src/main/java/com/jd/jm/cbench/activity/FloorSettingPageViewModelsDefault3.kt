/*
 * Returns the view model store of a lazily resolved owner, so the owner is created on the first
 * call, not at construction.
 */
package com.jd.jm.cbench.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class FloorSettingPageViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
