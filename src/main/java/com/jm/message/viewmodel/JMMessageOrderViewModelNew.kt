package com.jm.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jm.message.entity.JMMultiItem
import com.jm.message.entity.MessageOrderListResponse
import com.jm.message.repository.MessageOrderRepositoryNew
import kotlinx.coroutines.launch

/**
 * The order message list of one category and message type (getMsgListForPage): a page and the
 * next pages after the last message, a message read, the type's messages all read.
 */
class JMMessageOrderViewModelNew : ViewModel() {
    private val repository = MessageOrderRepositoryNew()
    private val messageList = MutableLiveData<Pair<List<JMMultiItem<MessageOrderListResponse.MessageInfoData>>, Boolean>>()
    private val readPosition = MutableLiveData<Int>()
    private val allRead = MutableLiveData<Unit>()

    fun messageListLiveData(): LiveData<Pair<List<JMMultiItem<MessageOrderListResponse.MessageInfoData>>, Boolean>> = messageList

    fun readPositionLiveData(): LiveData<Int> = readPosition

    fun allReadLiveData(): LiveData<Unit> = allRead

    /** The first page ("-1": no message before it); it replaces the list. */
    fun loadMessages(categoryNew: String?, msgType: String?) = load("-1", categoryNew, msgType, false)

    /** The page after the message msgId; it is added to the list. */
    fun loadMore(msgId: String?, categoryNew: String?, msgType: String?) = load(msgId, categoryNew, msgType, true)

    private fun load(msgId: String?, categoryNew: String?, msgType: String?, more: Boolean) {
        viewModelScope.launch {
            val result = runCatching { repository.getMsgListForPage(msgId, categoryNew, msgType) }.getOrNull()
            val data = if (result?.success() == true) result.data else null
            messageList.value = Pair(repository.toMultiItems(data), more)
        }
    }

    /** The message at the list's position read; the position is told once the server took it. */
    fun markRead(msgType: String?, msgCategory: String?, msgId: String?, venderMsgId: String?, position: Int) {
        viewModelScope.launch {
            val result = runCatching { repository.msgSingleReadNew(msgType, msgCategory, msgId, venderMsgId) }.getOrNull()
            if (result?.success() == true) readPosition.value = position
        }
    }

    /** The messages of the category (or of the message codes given) all read. */
    fun markAllRead(categoryNew: String?, readType: Int?, msgCodeList: List<Int>?) {
        viewModelScope.launch {
            val result = runCatching { repository.msgAllReadNew(categoryNew, readType, msgCodeList) }.getOrNull()
            if (result?.success() == true) allRead.value = Unit
        }
    }
}
