/*
 * Returns the activity's view model store, read from the activity each time it is invoked.
 */
package com.meltatix.login.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Kotlin 版本的 Store Producer
class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
