/*
 * A closed set of intents that a handler can match exhaustively with when: fetch data, flip the
 * switch, edit the title or content text, and save.
 */
package jd.dd.waiter.v3.welcome.viewmodel

sealed class WelcomeDetailIntent {
    /** 获取数据 */
     object FetchData : WelcomeDetailIntent()
    /** 开关变化 */
     data class ChangeSwitch(val isOpen: Boolean) : WelcomeDetailIntent()
    /** 标题变化 */
     data class TitleInputChanged(val text: String): WelcomeDetailIntent()
    /** 内容输入框变化 */
     data class ContentInputChanged(val text: String) : WelcomeDetailIntent()
    /** 保存 */
     object Save : WelcomeDetailIntent()
}
