/*
 * Fragment extensions: a lazily inflated view binding, and two helpers that return a ViewModel
 * scoped to the host activity or to the parent fragment. Each helper builds a lazy holder and
 * reads its value at once, so repeat calls get the store's existing instance.
 */
package com.obdanor.arch.ext

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding

/************************* Fragment VB ***************************/
fun <VB : ViewBinding> Fragment.fragmentBinding(
    inflate: (LayoutInflater) -> VB
): Lazy<VB> = lazy { inflate(layoutInflater) }


/**
 * 获取Activity中当前Fragment所属的ViewModel
 */
inline fun <reified T : ViewModel> Fragment.getActivityViewModel(): T {
    // requireActivity throws if the fragment is not attached, so call this only while attached.
    val activity = requireActivity()
    return ViewModelLazy(
        viewModelClass = T::class,
        storeProducer = { activity.viewModelStore },
        factoryProducer = { activity.defaultViewModelProviderFactory },
        extrasProducer = { activity.defaultViewModelCreationExtras }
    ).value
}

/**
 * 获取Fragment中当前Fragment所属的ViewModel
 */
inline fun <reified T : ViewModel> Fragment.getParentViewModel(): T {
    // requireParentFragment throws when this fragment is not nested inside another fragment.
    val targetFragment = requireParentFragment()

    // The parent's own store, factory and extras are used, so child fragments of one parent share
    // a single instance.
    return targetFragment.createViewModelLazy(
        viewModelClass = T::class,
        storeProducer = { targetFragment.viewModelStore },
        extrasProducer = { targetFragment.defaultViewModelCreationExtras },
        factoryProducer = { targetFragment.defaultViewModelProviderFactory }).value
}
