/*
 * Returns the activity's default view model factory whenever invoked, read at call time rather
 * than at construction.
 */
package com.meltatix.login.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Kotlin 版本的 Factory Producer
class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
