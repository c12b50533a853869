/*
 * A closed set of one-time events: go back, or show a toast carrying a message.
 */
package jd.dd.waiter.v3.welcome.viewmodel

sealed class WelcomeDetailEvent {
    /** 返回 */
    object NavigateBack : WelcomeDetailEvent()
    /** Toast提示 */
    data class ShowToast(val message: String) : WelcomeDetailEvent()
}
