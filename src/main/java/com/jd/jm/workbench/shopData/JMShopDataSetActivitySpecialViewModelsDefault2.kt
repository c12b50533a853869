/*
 * Store producer for view-model lookup that returns the activity's ViewModelStore, so the model is
 * kept in the activity's own store.
 */
package com.jd.jm.workbench.shopData

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class JMShopDataSetActivitySpecialViewModelsDefault2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
