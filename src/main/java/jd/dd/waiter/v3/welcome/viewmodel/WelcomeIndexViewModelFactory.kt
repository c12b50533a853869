/*
 * Lets a ViewModelProvider build a WelcomeViewModel from the pin held here; a request for an
 * unrelated ViewModel class throws IllegalArgumentException.
 */
package jd.dd.waiter.v3.welcome.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

data class WelcomeIndexViewModelFactory(private val pin: String): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when modelClass is a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(WelcomeViewModel::class.java)) {
            return WelcomeViewModel(pin) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
