package com.jm.message.model

import com.jm.message.repository.MsgAllReadRepository
import com.meltatix.repository.CompositeSubscriptionManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The message centre's categories, the repository that screens get from JmAppProxy.getService.
 * markAllRead ("mark all read" of the home screen and the message box) marks every message of the
 * signed-in account read on the server.
 */
class MessageCategoryModel : CompositeSubscriptionManager() {
    private val scope = MainScope()

    fun markAllRead() {
        scope.launch { MsgAllReadRepository.msgAllRead() }
    }
}
