/*
 * Outcomes for the marketing screen: going back with a WelcomeMarketingTemplate result, or showing
 * a toast with a message.
 */
package jd.dd.waiter.v3.welcome.viewmodel

import jd.dd.network.response.WelcomeMarketingTemplate

sealed class WelcomeMarketingEvent {
    data class NavigateBack(val result: WelcomeMarketingTemplate) : WelcomeMarketingEvent()
    data class ShowToast(val message: String) : WelcomeMarketingEvent()
}
