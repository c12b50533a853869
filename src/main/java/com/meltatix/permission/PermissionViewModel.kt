/*
 * Carries permission outcomes from the fragments to observers through three LiveData channels. The
 * fragments always post 0, so only which channel fires matters.
 */
package com.meltatix.permission

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Permission ViewModel
 *
 */
internal class PermissionViewModel : ViewModel() {

    val grantedData = MutableLiveData<Int>()
    val rationaleData = MutableLiveData<Int>()
    val deniedData = MutableLiveData<Int>()

    /**
     * Remove All Observer
     */
    fun removeAllObservers(lifecycleOwner: LifecycleOwner) {
        grantedData.removeObservers(lifecycleOwner)
        rationaleData.removeObservers(lifecycleOwner)
        deniedData.removeObservers(lifecycleOwner)
    }
}
