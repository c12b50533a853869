/*
 * Resolves the messages quoted by a chat list. Each message with _quote JSON is parsed into a
 * Quote. The quoted message is then looked up in the local database by quote.msgId, and any misses
 * are fetched in one batch from BatchQueryMessagesRepository. Results collect in
 * tempReferenceMessages, keyed by the quoting message's msgid. They are posted to the LiveData
 * from getReferenceMessageLiveData twice: after the local pass and again after the remote pass.
 * The map persists across calls until onCleared, so each call adds to earlier results.
 */
package jd.dd.waiter.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import java.util.concurrent.ConcurrentHashMap

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.model.Quote
import jd.dd.repository.BatchQueryMessagesRepository
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.util.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ChattingViewModel : ViewModel() {

    companion object {
        const val TAG = "ChattingViewModel"
    }

    /**
     * Observers receive the ConcurrentHashMap itself through postValue, not a copy, so they see
     * entries added after the post.
     */
    private val _referenceMessageLiveData = MutableLiveData<Map<String, TbChatMessages>>()
    /**
     * Written from IO coroutines, possibly several at once if getReferencedMessage is called
     * repeatedly, while observers read the same instance.
     */
    private val tempReferenceMessages = ConcurrentHashMap<String, TbChatMessages>()

    /**
     * Returns a map from msgid to Quote. Malformed _quote JSON is logged and skipped without
     * failing the list, and a null from Gson (such as JSON "null") is skipped too.
     */
    private fun getQuotes(list: List<TbChatMessages>): Map<String, Quote> {
        val messageQuotes = mutableMapOf<String, Quote>()
        val gson = Gson()

        list.forEach { msg ->
            if (msg._quote != null) {
                try {
                    val quote = gson.fromJson(msg._quote, Quote::class.java)
                    if (quote != null) {
                        messageQuotes[msg.msgid] = quote
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "Error parsing quoteInfo ", e)
                }
            }
        }
        return messageQuotes
    }

    fun getReferencedMessage(
        waiterPin: String?,
        customerPin: String?,
        customerApp: String?,
        messagesList: List<TbChatMessages>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val messageQuotes = getQuotes(messagesList)
            // With no quotes, nothing is posted, and observers keep their previous value.
            if (messageQuotes.isEmpty()) {
                return@launch
            }
            val needQuotesList = ArrayList<BatchQueryMessagesRepository.QuoteMessageInfo>()
            try {
                messageQuotes.forEach { (messageId, quote) ->
                    val localMessage = ChatDbHelper.findMessageByMsgId(waiterPin, quote.msgId)
                    // Example: if messages A and B both quote X and X is stored locally, both A
                    // and B map to X. If X is not local, two QuoteMessageInfo entries for X are
                    // queued, one per quoting message.
                    if (localMessage != null) {
                        tempReferenceMessages[messageId] = localMessage
                    } else {
                        needQuotesList.add(
                            BatchQueryMessagesRepository.QuoteMessageInfo(
                                startTimeStamp = quote.timestamp,
                                mid = quote.mid,
                                msgId = quote.msgId,
                            )
                        )
                    }
                }
                // Lets observers show the locally found quotes before the network call. postValue
                // may merge this with the later post if both arrive before the main thread
                // dispatches.
                _referenceMessageLiveData.postValue(tempReferenceMessages)

                if (needQuotesList.isNotEmpty()) {
                    // Null pins and a null app are sent as empty strings.
                    val needRequestMessageList = BatchQueryMessagesRepository
                        .batchQueryMessages(waiterPin ?: "", customerPin ?: "", customerApp ?: "", needQuotesList)
                    needRequestMessageList.forEach {
                        // A fetched message is matched back to every quoting message whose
                        // quote points at it.
                        messageQuotes.entries.filter { (_, quote) -> quote.msgId == it.msgid }.forEach { (targetMessageId, _) ->
                            tempReferenceMessages[targetMessageId] = it
                        }
                    }
                }
                _referenceMessageLiveData.postValue(tempReferenceMessages)
            } catch (e: Exception) {
                LogUtils.e(TAG, "getReferencedMessage failed", e)
            }
        }
    }

    fun getReferenceMessageLiveData(): LiveData<Map<String, TbChatMessages>> {
        return _referenceMessageLiveData
    }

    override fun onCleared() {
        super.onCleared()
        tempReferenceMessages.clear()
    }
}
