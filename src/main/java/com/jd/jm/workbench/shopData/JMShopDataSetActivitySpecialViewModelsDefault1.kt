/*
 * Factory producer for view-model lookup that returns the activity's default
 * ViewModelProvider.Factory, read on each call rather than at construction.
 */
package com.jd.jm.workbench.shopData

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class JMShopDataSetActivitySpecialViewModelsDefault1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
