/*
 * Lets a ViewModelProvider build a WelcomeDetailViewModel from the pin and type this factory
 * holds.
 */
package jd.dd.waiter.v3.welcome.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

data class WelcomeDetailViewModelFactory(private val pin: String, private val type:Int): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(WelcomeDetailViewModel::class.java)) {
            return WelcomeDetailViewModel(pin,type) as T
        }
        // Any requested class that fails the check above ends here instead of being cast to a
        // wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
