/*
 * Loads the AI search tab: a network keyword search decides whether local plugin and message
 * results are also fetched, and all of it is merged into one item list whose first item with
 * itemType 46 is tracked as currentIndex. When that item exists, a server-sent-event answer stream
 * starts. Its callbacks set the answer entity's state and append text to a shared buffer, while a
 * coroutine flushes the buffer into the entity's content about once per second and bumps pageIndex
 * so observers redraw. Stream callbacks act only while their keyword matches the current keyword
 * property.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.bean.AiAnswerEntity
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.AiSearchTabResp
import com.jm.jmsearch.aiSearch.entity.OfficialPluginData
import com.jm.jmsearch.aiSearch.helper.AiSearchTabBuilder
import com.jm.jmsearch.aiSearch.repository.AiTabLocalDataRepository
import com.jm.jmsearch.aiSearch.repository.AiTabNetDataRepository
import com.obdanor.entity.SearchDateEntity
import com.meltatix.account.AccountHelper
import com.meltatix.application.ApplicationHolder
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.SSERequestState
import com.meltatix.net.dsm.util.AIFlowRequestManager
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger3

open class AiSearchTabViewModel : ViewModel() {

    private val netDataRepository = AiTabNetDataRepository()
    private val localDataRepository = AiTabLocalDataRepository()

    /**
     * Holds the built tab items; the answer entity inside it is changed in place by the stream
     * callbacks and the flush loop instead of by posting a new list.
     */
    val resultList = MutableLiveData<List<AiSearchTabData<*>>?>()

    /**
     * Keyword of the latest requestData call; stream callbacks compare against it to drop text and
     * state changes that belong to an older search.
     */
    var keyword = ""


    /**
     * Position of the answer item (itemType 46) in resultList, or -1 when the built list is null
     * or has no such item; every read range-checks it before indexing.
     */
    var currentIndex = -1

    /**
     * Redraw counter: reset to 0 when a stream starts and incremented after each non-empty buffer
     * flush, so observers learn that the answer content changed.
     */
    var pageIndex = MutableLiveData<Int>(0)

    /**
     * True only when some non-null module is named "message"; a null list gives false, which makes
     * requestData skip the local message lookup.
     */
    private fun hasMessageModule(list: List<AiSearchTabResp?>?): Boolean =
        list?.any { it?.moduleName == "message" } ?: false

    /**
     * True only when some non-null module is named "plugin"; a null list gives false, which makes
     * requestData skip the local plugin lookup.
     */
    private fun hasPluginModule(list: List<AiSearchTabResp?>?): Boolean =
        list?.any { it?.moduleName == "plugin" } ?: false

    /**
     * Starts the answer stream for the current keyword, launching the flush loop first so it is
     * already running when EVENT text reaches textBuffer. START clears the matching entity's
     * content, EVENT buffers text, CLOSE ends the flush loop after its next pass, and FAILURE
     * swaps the buffered text for a fixed message.
     */
    private fun startAiQARequest() {
        pageIndex.postValue(0)
        viewModelScope.launch(Dispatchers.Default) {
            startBufferUpdateJob()
            // Of the callback arguments, state picks the branch, msg is only logged, content is
            // the text chunk and keyWord names the search the event belongs to.
            AIFlowRequestManager.sseRequest(this@AiSearchTabViewModel.keyword,"api/chat/aiSearchConv"){ state, _, msg, content, keyWord ->
                when(state) {
                    SSERequestState.START -> {
                        if (currentIndex != -1) {
                            resultList.value?.let {
                                if (currentIndex in 0 until it.size) {
                                    val entity = it[currentIndex]?.data
                                    if (entity is AiAnswerEntity) {
                                        // Only an entity built for this keyword is reset, so a
                                        // restarted stream does not keep text from the previous
                                        // answer.
                                        if (this@AiSearchTabViewModel.keyword == entity.keyword) {
                                            entity.content = ""
                                            entity.state = SSERequestState.START
                                        }
                                    }
                                }
                            }
                        }
                    }
                        SSERequestState.EVENT -> {
                            // Text is only buffered here, not written to the entity; the flush
                            // loop copies it under the same lock on its next pass.
                            if (this@AiSearchTabViewModel.keyword == keyWord){
                                synchronized(textBuffer) {
                                    textBuffer.append(content)
                                }
                                if(currentIndex !=-1) {
                                    resultList.value?.let {
                                        if(currentIndex in 0..it.size-1){
                                            val aiAnswerBean =  it[currentIndex]?.data as? AiAnswerEntity
                                            if (aiAnswerBean?.keyword == this@AiSearchTabViewModel.keyword && aiAnswerBean != null) {
                                                aiAnswerBean.state = SSERequestState.EVENT

                                            }

                                        }
                                    }
                                }
                            }
                        }
                        SSERequestState.CLOSE -> {
                            Logger3.logDebug { "aiAnswerResp: CLOSE: $msg   keyword:${this@AiSearchTabViewModel.keyword}" }
                            if (this@AiSearchTabViewModel.keyword == keyWord) {
                                // Setting stopped lets the flush loop make one more pass, draining
                                // text that arrived since its last flush, before it cancels
                                // itself.
                                stopped = true
                                AIFlowRequestManager.cancelSse()
                            }
                            if (currentIndex != -1) {
                                resultList.value?.let {

                                    if(currentIndex in 0..it.size-1){
                                        val aiAnswerBean =  it[currentIndex]?.data as? AiAnswerEntity
                                        if (aiAnswerBean?.keyword == keyword && aiAnswerBean != null) {
                                            aiAnswerBean.state = SSERequestState.CLOSE
                                        }
                                    }                                }
                            }
                        }
                        SSERequestState.FAILURE -> {
                            Logger3.logDebug { "aiAnswerResp: FAILURE: $msg   keyword:${this@AiSearchTabViewModel.keyword}" }
                            // The keyword check guards the cancel, state and buffer update and
                            // stopped, so a late failure from an old stream leaves the current
                            // flush loop running.
                            if (this@AiSearchTabViewModel.keyword == keyWord) {
                                AIFlowRequestManager.cancelSse()
                                if (currentIndex != -1) {
                                    resultList.value?.let {

                                        if(currentIndex in 0..it.size-1){
                                            val aiAnswerBean =  it[currentIndex]?.data as? AiAnswerEntity
                                            if (aiAnswerBean?.keyword == this@AiSearchTabViewModel.keyword && aiAnswerBean != null) {
                                                aiAnswerBean.state = SSERequestState.FAILURE
                                            }
                                        }
                                    }
                                }
                                // The buffer is replaced rather than appended to. Since the entity
                                // state is now FAILURE, the flush loop overwrites content with
                                // this message, so partial text such as "abc" becomes just the
                                // message.
                                synchronized(textBuffer) {
                                    textBuffer.clear()
                                    textBuffer.append("搜索路上遇到了小颠簸～请您先喝杯茶休息一下，10 秒钟后再回来，我马上复活继续帮您挖答案！")
                                }
                                Logger3.logDebug { "aiAnswerResp: FAILURE: $msg  " }
                                stopped = true

                            }

                        }
                        else -> {}
                    }
            }
        }

    }

    /**
     * Set when the current keyword's stream sends CLOSE or FAILURE, read by the flush loop after
     * each pass, and reset to false by startBufferUpdateJob.
     */
    private var stopped = false
    /**
     * Runs the same stream handling as startAiQARequest against the same endpoint; requestData
     * picks one of the two by a flag stored per account.
     */
    private fun startAiQARequestNew() {
        pageIndex.postValue(0)
        viewModelScope.launch(Dispatchers.Default) {
            startBufferUpdateJob()
            AIFlowRequestManager.sseRequest(this@AiSearchTabViewModel.keyword, "api/chat/aiSearchConv"){ state, _, msg, content, keyWord ->
                when(state) {
                    SSERequestState.START -> {
                        if (currentIndex != -1) {
                            resultList.value?.let {
                                if (currentIndex in 0 until it.size) {
                                    val entity = it[currentIndex]?.data
                                    if (entity is AiAnswerEntity) {
                                        if (this@AiSearchTabViewModel.keyword == entity.keyword) {
                                            entity.content = ""
                                            entity.state = SSERequestState.START
                                        }
                                    }
                                }
                            }
                        }
                    }
                    SSERequestState.EVENT -> {
                        if (this@AiSearchTabViewModel.keyword == keyWord){
                            synchronized(textBuffer) {
                                textBuffer.append(content)
                            }
                            if(currentIndex !=-1) {
                                resultList.value?.let {
                                    if(currentIndex in 0..it.size-1){
                                        val aiAnswerBean =  it[currentIndex]?.data as? AiAnswerEntity
                                        if (aiAnswerBean?.keyword == this@AiSearchTabViewModel.keyword && aiAnswerBean != null) {
                                            aiAnswerBean.state = SSERequestState.EVENT

                                        }

                                    }
                                }
                            }
                        }
                    }
                    SSERequestState.CLOSE -> {
                        Logger3.logDebug { "aiAnswerResp: CLOSE: $msg   keyword:${this@AiSearchTabViewModel.keyword}" }
                        if (this@AiSearchTabViewModel.keyword == keyWord) {
                            stopped = true
                            AIFlowRequestManager.cancelSse()
                        }
                        if (currentIndex != -1) {
                            resultList.value?.let {

                                if(currentIndex in 0..it.size-1){
                                    val aiAnswerBean =  it[currentIndex]?.data as? AiAnswerEntity
                                    if (aiAnswerBean?.keyword == keyword && aiAnswerBean != null) {
                                        aiAnswerBean.state = SSERequestState.CLOSE
                                    }
                                }                                }
                        }
                    }
                    // As in startAiQARequest, only a failure for the current keyword cancels the
                    // stream, marks the entity and sets stopped.
                    SSERequestState.FAILURE -> {
                        Logger3.logDebug { "aiAnswerResp: FAILURE: $msg   keyword:${this@AiSearchTabViewModel.keyword}" }
                        if (this@AiSearchTabViewModel.keyword == keyWord) {
                            AIFlowRequestManager.cancelSse()
                            if (currentIndex != -1) {
                                resultList.value?.let {

                                    if(currentIndex in 0..it.size-1){
                                        val aiAnswerBean =  it[currentIndex]?.data as? AiAnswerEntity
                                        if (aiAnswerBean?.keyword == this@AiSearchTabViewModel.keyword && aiAnswerBean != null) {
                                            aiAnswerBean.state = SSERequestState.FAILURE
                                        }
                                    }
                                }
                            }
                            synchronized(textBuffer) {
                                textBuffer.clear()
                                textBuffer.append("搜索路上遇到了小颠簸～请您先喝杯茶休息一下，10 秒钟后再回来，我马上复活继续帮您挖答案！")
                            }
                            Logger3.logDebug { "aiAnswerResp: FAILURE: $msg  " }
                            stopped = true

                        }

                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Shared by the stream callbacks and the flush loop; every access holds its monitor, so an
     * append cannot fall between the flush's copy and its clear.
     */
    private val textBuffer = StringBuilder()
    /**
     * Flush period: streamed text reaches the entity in batches at most about this often.
     */
    private val delayMillis = 1000L
    /**
     * Only one flush loop is kept; starting a new stream cancels the previous loop through this
     * reference.
     */
    private var bufferJob: Job? = null
    // 定时把缓冲的流式内容刷新到当前回答中
    private fun startBufferUpdateJob() {
        // stopped is cleared before the new loop starts so a flag left by the previous stream does
        // not end it after its first pass.
        stopped=false
        bufferJob?.cancel()
        bufferJob = viewModelScope.launch(Dispatchers.Default) {
            // The loop also ends after it cancels itself below, because the next delay throws on a
            // cancelled job.
            while (isActive&& bufferJob?.isCancelled!=true){
                delay(delayMillis)
                synchronized(textBuffer) {
                    // While currentIndex is -1 the buffer is left untouched, so text keeps piling
                    // up until an answer item exists.
                    if (currentIndex > -1) {
                        // 将缓冲内容复制并清空（保证线程安全）
                        val content = textBuffer.toString()
                        if (content.isNotEmpty()) {
                            resultList.value?.let {
                                Logger3.logError { "aiAnswerResp textBuffer: $textBuffer" }
                                // Range checked like the stream handlers, since currentIndex may
                                // already belong to a newer list than the posted one; it is only
                                // reached when currentIndex is above -1 and the buffer is not
                                // empty.
                                if (currentIndex in 0 until it.size && it[currentIndex].data is AiAnswerEntity) {
                                    val aiAnswerBean = it[currentIndex].data as AiAnswerEntity
                                    // On failure the content is replaced by the buffer, which then
                                    // holds only the failure message; otherwise the batch is
                                    // appended, e.g. content "Hel" plus buffer "lo" gives "Hello".
                                    if (aiAnswerBean.state==SSERequestState.FAILURE){
                                        Logger3.logError { "aiAnswerResp textBuffer FAILURE: $textBuffer" }
                                        aiAnswerBean.content = textBuffer.toString()
                                    }else {
                                        Logger3.logError { "aiAnswerResp textBuffer not FAILURE: $textBuffer" }
                                        aiAnswerBean.content = aiAnswerBean.content+textBuffer
                                    }
                                }
                            }

                            // Incremented after every non-empty flush, even when no entity
                            // matched, starting from the last set value or from 0 when there is
                            // none.
                            pageIndex.postValue(pageIndex.value?.plus(1) ?: 0)

                            // Clearing in the same locked block as the copy means no EVENT text
                            // can land between the two and be lost.
                            textBuffer.clear()

                        }

                    }
                }
                // Checked after the flush, so the pass that follows a CLOSE or FAILURE still
                // writes the remaining buffer before the loop ends.
                if (stopped) {
                    bufferJob?.cancel()
                }
            }

        }
    }

    /**
     * Entry point for each search. The keyword is stored first, so callbacks from any earlier
     * stream stop matching; searchId is passed to both local lookups and to the builder, and label
     * 0 is passed to the builder as a boolean.
     */
    fun requestData(
        label: Int,
        subLabel: Int,
        keyword: String,
        page: Int,
        searchId: String
    ) {
        this.keyword = keyword
        viewModelScope.launch {
                val data = netDataRepository.requestData(
                    label, subLabel, keyword, page, true
                )
                // An absent module yields Observable.just of an empty list, so the zip below waits
                // only on the lookups that actually run.
                val pluginData =  if (hasPluginModule(data)) localDataRepository.getLocalPluginData(keyword,searchId) else Observable.just(arrayListOf())
                val ddMessageData =  if (hasMessageModule(data))  localDataRepository.getDDSearchData(keyword, ApplicationHolder.currentApplication(),true, searchId) else  Observable.just(arrayListOf())
                // zip emits once both sources have emitted, pairing plugin and message results for
                // the builder.
                Observable.zip(pluginData, ddMessageData, BiFunction { t1: List<OfficialPluginData>, t2: List<SearchDateEntity> ->
                        t1 to t2
                }).subscribe {pair->
                    val list = AiSearchTabBuilder.buildSearchResultItems(pair.first, pair.second, data,label==0,keyword,searchId,1)
                    // A null list and a list with no item of type 46 both leave currentIndex at
                    // -1, and then no stream starts.
                    currentIndex = list?.indexOfFirst { it.itemType == 46 } ?: -1
                    resultList.postValue(list)

                    // 按账号开关选择新旧问答请求
                    if (currentIndex>-1){
                        // The flag is read per account from a key ending in the login pin; it
                        // defaults to false, which selects startAiQARequest.
                        if (MmkvStore.getMmkv().decodeBool("AI_SEARCH_SWITCH_${AccountHelper.getLoginHelper()?.pin}",false)) {
                            startAiQARequestNew()
                        }else{
                            startAiQARequest()
                        }

                    }

            }
        }
    }


}
