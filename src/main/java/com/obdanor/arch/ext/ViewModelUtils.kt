/*
 * Finds the ViewModel stored for a class under the default provider key in the owner's store,
 * removes it by reflection and calls its clear method; any failure is logged, not thrown.
 */
package com.obdanor.arch.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.meltatix.utils.reflect.Reflect
import kotlin.reflect.KClass
import logging.logError

fun <T : ViewModel> ViewModelStoreOwner.clearViewModel(clazz: KClass<out T>) {
    runCatching {
        // the ViewModelStore field is named either "mMap" or "map"
        val map: HashMap<String, ViewModel>? = try {
            Reflect.on(viewModelStore).get<HashMap<String, ViewModel>>("mMap")
        } catch (e: Exception) {
            Reflect.on(viewModelStore).get<HashMap<String, ViewModel>>("map")
        }
        // Uses the same key form as the default provider, so a ViewModel stored under a custom key
        // is not found or cleared.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:${clazz.java.canonicalName}"
        val viewModel = map?.remove(key)
        viewModel?.run {
            Reflect.on(viewModel)
                .call("clear")
        }
    }.onFailure { logError(throwable = it) }
}
