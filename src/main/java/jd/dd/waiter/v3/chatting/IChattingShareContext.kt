/*
 * Gives chat components the screen's host activity, fragment, coroutine scope and user info, plus
 * refresh, title and loading-indicator control. Every getter is nullable, so callers must handle
 * absence.
 */
package jd.dd.waiter.v3.chatting

import android.app.Activity

import androidx.fragment.app.Fragment

import jd.dd.waiter.ui.chat.entity.ChattingUserInfo

import kotlinx.coroutines.CoroutineScope

interface IChattingShareContext {
    fun activity(): Activity?
    fun fragment(): Fragment?
    fun scope(): CoroutineScope?
    fun info(): ChattingUserInfo?

    fun refresh()

    /**
     * navigation 标题显示的名字
     */
    fun getNavigationShowName(): String?

    /**
     * 显示加载中
     */
    fun loadingShow(text: String?)

    /**
     * 关闭加载中
     */
    fun loadingDismiss()
}
