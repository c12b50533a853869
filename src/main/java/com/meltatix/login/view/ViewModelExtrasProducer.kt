/*
 * Supplies creation extras for a view model: the given producer's result when one is passed,
 * otherwise the activity's default extras.
 */
package com.meltatix.login.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Kotlin 版本的 Extras Producer
class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
