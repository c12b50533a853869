/*
 * Lists the intents the welcome screen accepts; only a data fetch is defined.
 */
package jd.dd.waiter.v3.welcome.viewmodel

sealed class WelcomeIntent {
    // 获取数据
    object FetchData : WelcomeIntent()
}
