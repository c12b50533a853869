/*
 * Returns the ViewModelStore of the owner held in ownerLazy, resolving that lazy owner on first
 * use.
 */
package com.jd.jm.cbench.floor.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelsStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
