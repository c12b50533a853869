/*
 * Builds a WelcomeMarketingViewModel from four values fixed at construction, so the
 * ViewModelProvider can make a view model whose constructor takes arguments.
 */
package jd.dd.waiter.v3.welcome.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jd.dd.network.response.WelcomeMarketingTemplate

data class WelcomeMarketingViewModelFactory(
    private val pin: String,
    private val welcomeType: String,
    private val isEditable: Boolean,
    private val template: WelcomeMarketingTemplate?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The isAssignableFrom check also accepts a request for ViewModel itself, which then gets
        // this class.
        if (modelClass.isAssignableFrom(WelcomeMarketingViewModel::class.java)) {
            return WelcomeMarketingViewModel(
                pin,
                welcomeType,
                isEditable,
                template
            ) as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
