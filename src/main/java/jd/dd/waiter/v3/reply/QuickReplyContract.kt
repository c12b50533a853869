/*
 * Declares the quick-reply MVP pair: the presenter loads shortcut groups, either from cache or by
 * refreshing, and reports back through the view's success, failure and refresh-toast callbacks.
 */
package jd.dd.waiter.v3.reply

import jd.dd.database.entities.DDMallShortCutsGroup
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity
import jd.dd.waiter.v2.base.IPresenter
import jd.dd.waiter.v2.base.IView

/**
 * 快捷回复 MVP 契约
 */
interface QuickReplyContract {

    interface View : IView {
        fun loadSucceed(groups: List<DDMallShortCutsGroup>?, lastReply: LastQuickReplyEntity?)
        fun loadFailed(msg: String?)
        fun showRefreshResultToast(result: Boolean)
    }

    interface Presenter : IPresenter {
        fun refresh()
        fun loadCache(isRefresh: Boolean)
    }
}
