package jd.dd.waiter.viewmodel

import androidx.annotation.MainThread
import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jd.dd.DDApp
import jd.dd.contentproviders.data.entity.ChatListEntity
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.model.ConversationModel
import jd.dd.model.TodoStatus
import jd.dd.mta.MtaService
import jd.dd.network.tcp.protocol.bodybean.ConversationTag
import jd.dd.platform.broadcast.BCLocaLightweight
import jd.dd.repository.ConversationListRepo
import jd.dd.repository.ConversationTagsRepo
import jd.dd.repository.TodoRepo
import jd.dd.utils.CollectionUtils
import jd.dd.utils.Debounce
import jd.dd.utils.allNotNullOrEmpty
import jd.dd.utils.UiUtils
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.intent.ConversationListIntent
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.data.remote.ChatRequest
import jd.dd.waiter.v2.data.remote.GroupChatRequest
import jd.dd.waiter.v3.timing.UnansweredTimerImpl
import jd.dd.waiter.v3.timing.UnansweredTimerPojo
import jd.dd.waiter.viewstate.ViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * MVI ViewModel for the conversation list
 */
// ======================= ViewModel Implementation =======================
class ConversationListViewModel : ViewModel() {

    companion object {
        private const val TAG = "ConversationListViewModel"
        private const val REFRESH_TIME_OUT = 10000L //刷新超时10s
    }

    /**
     * Assigned from outside; every call on it uses ?. so while it is null the timer steps in
     * refreshAfterNewMessage, updateTimerAfterRevoke and startConversationTiming are skipped,
     * while their row reloads still run.
     */
    var unansweredTimer: UnansweredTimerImpl? = null

    // State streams
    private val _conversationListState = MutableLiveData<List<ConversationModel>>(emptyList())
    /**
     * Starts as an empty list, so readers see a non-null list before the first load; handlers
     * build a mutable copy of this value and publish the copy instead of editing it in place.
     */
    val conversationListState: LiveData<List<ConversationModel>> = _conversationListState

    /**
     * Has no value until the first loadConversations call, which sets Loading and then either
     * Success with the loaded list or Error with the exception message.
     */
    private val _loadConversationViewState = MutableLiveData<ViewState<List<ConversationModel>>>()
    val loadConversationState: LiveData<ViewState<List<ConversationModel>>> = _loadConversationViewState

    private val _refreshViewState = MutableLiveData<ViewState<Boolean>>()
    /**
     * Incremented once per refresh that reaches the server requests; the delayed timeout check
     * compares against it so only the newest refresh can be marked as timed out.
     */
    private var refreshSeq = 0
    val refreshViewState: LiveData<ViewState<Boolean>> = _refreshViewState

    /**
     * Starts at -1 and changes only through filterConversations; every later full load, including
     * the one started by startConversationTiming, passes the last stored value to the repository.
     */
    private var filter = -1

    /**
     * One lazily created instance is used for full-list loads; single-row updates go through
     * their own Debounce(500 ms).
     */
    private val runDebounce by lazy { Debounce(500L) }

    private val rowDebounce by lazy { Debounce(500L) }

    /**
     * Process user intents and update state accordingly
     */
    fun sendIntent(intent: ConversationListIntent) {
        when (intent) {
            is ConversationListIntent.LoadConversations -> loadConversations(intent.pin)
            is ConversationListIntent.AddOrUpdateConversation -> addOrUpdateConversation(intent.conversation)
            is ConversationListIntent.DeleteConversation -> deleteConversation(intent.conversationId, intent.venderId)
            is ConversationListIntent.PinConversation -> pinConversation(intent.conversationId, intent.venderId, intent.isPinned)
            is ConversationListIntent.MarkConversation -> markConversation(intent.conversationId, intent.venderId, intent.mark)
            is ConversationListIntent.RefreshConversation -> refreshConversation(intent.pin)
            is ConversationListIntent.ClearConversations -> clearConversations(intent.pin)
            is ConversationListIntent.FilterConversations -> filterConversations(intent.pin, intent.filter)
            is ConversationListIntent.RefreshAfterMessageChange ->  refreshAfterNewMessage(intent.pin,intent.venderId, intent.key, intent.pojo)
            is ConversationListIntent.UpdateTimerAfterRevoke -> updateTimerAfterRevoke(intent.pin, intent.msgId)
            is ConversationListIntent.StartConversationTiming -> startConversationTiming(intent.pin, intent.chatList)
            is ConversationListIntent.UpdateConversationTags -> updateConversationTags(intent.conversationTags)
        }
    }
    @UiThread
    private fun filterConversations(pin:String, filter:Int){
        // Stored before reloading so the new value is used by this load and kept for every later
        // one.
        this.filter = filter
        loadConversations(pin)
    }

    @UiThread
    private fun loadConversations(pin: String) {
        viewModelScope.launch {
            try {
                LogUtils.d(TAG,"loadConversations start: $pin")
                _loadConversationViewState.setValue(ViewState.Loading)
                
                // The lambda is handed to the repository together with the loaded list and updates
                // Bshop pins and the violation pin mask on those models for this account.
                val updatedConversations = ConversationListRepo.getConversations(myPin = pin, filter = filter) { conversations ->
                    ConversationListRepo.updateBshopPins(conversations, pin)
                    ConversationListRepo.updateViolationPinMask(conversations, pin)
                }
                
                // setConversationListState merges old item properties, 数据统一入口
                if (FallbackSwitch.downgradeNegativeReviewWarning()) {
                    _conversationListState.setValue(updatedConversations)
                } else {
                    setConversationListState(updatedConversations)
                }

                LogUtils.d(TAG,"loadConversations end: $pin size = ${updatedConversations.size}")
                // Success is set only after the list state has been published, so observers of
                // this state can already read the new list.
                _loadConversationViewState.setValue(ViewState.Success(updatedConversations))

                if (!FallbackSwitch.downgradeDDTodoList()) {
                    //刷新会话
                    updatedConversations.filter {
                        !LogicUtils.isGroupChatByTypeAndAppPin(
                            it.conversationType, // 会话类型
                            it.conversationId // 会话id
                        )
                    }.let { debounceDoAfterLoadConversation(pin, it) }
                }
            } catch (e: Exception) {
                // The exception message, or "unknown error" when it has none, becomes the Error
                // state; the list state keeps whatever was last published.
                _loadConversationViewState.setValue(ViewState.Error(e.message ?: "unknown error"))
                LogUtils.e(TAG,"loadConversations error: ${e.message}")
            }
        }
    }
    private fun debounceDoAfterLoadConversation(pin: String, conversations: List<ConversationModel>) {
        // Runs through the shared runDebounce instance, so full-list follow-ups are debounced
        // separately from the single-row ones started by the suspend addOrUpdateConversation.
        runDebounce {
            //更新会话列表的待办状态
            updateConversationsTodoStatus(pin, conversations)
            // 批量拉取会话标签
            fetchConversationTags(pin, conversations)
        }
    }
    /**
     * Fetch conversation tags for current conversation list
     * Only fetches tags for conversations where isRecentOnlineConsult is true
     */
    private fun fetchConversationTags(pin: String, conversations: List<ConversationModel>) = viewModelScope.launch {
        // Rows without isRecentOnlineConsult are not queried; when none are left an empty list is
        // still passed to the repository.
        val targetConversations = conversations
            .filter { it.isRecentOnlineConsult }
        LogUtils.d(TAG, "fetchConversationTags input=${conversations.size} filtered=${targetConversations.size}")

        val targetList = targetConversations.map {
            // Each tag key is built from the row's customer app, customer pin and vender, plus the
            // row's last message time.
            ConversationTag(
                appId = it.targetUserApp,
                pin = it.targetUserPin,
                venderId = it.venderId,
                lastMessageTimestamp = it.msgSendTimestamp
            )
        }

        // The query result is not used here; this method only starts the request.
        ConversationTagsRepo.queryConversationTags(pin, targetList)
    }

    @UiThread
    private fun addOrUpdateConversation(conversation: ConversationModel) = conversation.run {
        LogUtils.d(TAG, "addOrUpdateConversation: $conversationId")

        // A missing state value is treated as an empty list, so the first update still inserts the
        // row.
        val currentList = _conversationListState.value?.toMutableList() ?: mutableListOf<ConversationModel>()

        // Remove existing conversation if present
        currentList.removeAll { it.conversationId == conversationId && it.venderId == venderId }

        // Insert in correct sorted position
        val insertIndex = ConversationListRepo.getOrderedInsertIndex(currentList, this)
        // Because every row with the same conversationId and venderId was removed first, the list
        // holds exactly one copy of this conversation after the add, at the index chosen by the
        // repository's ordering.
        currentList.add(insertIndex, this)

        // setConversationListState merges old item properties, 数据统一入口
        if (FallbackSwitch.downgradeNegativeReviewWarning())
            _conversationListState.setValue(currentList)
        else
            setConversationListState(currentList)

        LogUtils.d(TAG,"addOrUpdateConversation success: $conversationId")
    }

    @UiThread
    private fun deleteConversation(conversationId: String, venderId:String?) {
        LogUtils.d(TAG, "deleteConversation: $conversationId")
        val currentList = _conversationListState.value?.toMutableList()

        if (currentList == null) {
            LogUtils.e(TAG,"deleteConversation: conversation not found $conversationId")
            return
        }
        // Matching needs both conversationId and venderId; the same conversationId under another
        // vender is a separate row.
        val index = getIndex(currentList,conversationId,venderId)
        if (index != -1) {
            // 复制需要删除的会话
            val removed = currentList[index].copy()
            // 更新UI
            currentList.removeAt(index)
            _conversationListState.setValue(currentList)
            // 更新数据库
            deleteConversationInDb(removed)
        } else {
            LogUtils.e(TAG,"deleteConversation: conversation not found $conversationId")
        }
    }
    /**
     * Runs after the list without the row has been published; if the repository delete throws, the
     * error is only logged and the row stays removed from the list.
     */
    private fun deleteConversationInDb(conversation: ConversationModel) {
        viewModelScope.launch {
            try {
                ConversationListRepo.deleteConversation(conversation)
            } catch (e: Exception) {
                LogUtils.e(TAG,"deleteConversation in db error: ${conversation.conversationId}" )
            }
        }
    }
    @UiThread
    private fun pinConversation(conversationId: String,venderId:String?, isPinned: Boolean) {
        LogUtils.d(TAG, "pinConversation conversationId: $conversationId isPinned: $isPinned")

        val currentList = _conversationListState.value?.toMutableList()
        if(currentList==null) {
            LogUtils.e(TAG,"pinConversation: conversation not found $conversationId")
            return
        }
        val index = getIndex(currentList,conversationId,venderId)
        if (index != -1) {
            val current = currentList[index]
            // Removed before computing the insert index so the row's old position does not affect
            // where the updated copy goes.
            currentList.removeAt(index)
            // Update pin status
            val newPinOrder = if (isPinned) 10 else 0
            // Pinning sets sort 10 and moves msgSendTimestamp to now; unpinning sets sort 0 and
            // keeps the old timestamp. Example: a row with sort 0 and timestamp 1000 pinned at
            // time 5000 becomes sort 10, timestamp 5000, and is then reinserted at
            // getOrderedInsertIndex.
            val updatedConversation = current.copy(
                msgSendTimestamp =  if (isPinned) System.currentTimeMillis() else current.msgSendTimestamp,
                sort =newPinOrder,
            )
            // Re-sort list
            val insertIndex =ConversationListRepo.getOrderedInsertIndex(currentList,  updatedConversation)
            currentList.add(insertIndex, updatedConversation)

            _conversationListState.setValue(currentList)
            // Update pin status
            pinConversationSortInDb(updatedConversation)
        } else {
            LogUtils.e(TAG, "pinConversation: conversation not found $conversationId")
        }
    }
    /**
     * Persists the new sort in the background; a failure is only logged and the reordered list
     * stays as published.
     */
    private fun pinConversationSortInDb(conversation: ConversationModel) {
        viewModelScope.launch {
            try {
                ConversationListRepo.updateConversationSort(conversation)
            } catch (e: Exception) {
                LogUtils.e(TAG, "updateConversationSortInDb failed: ${conversation.conversationId}, error: ${e.message}")
            }
        }
    }
    @UiThread
    private fun markConversation(conversationId: String,venderId:String?, markValue: Int) {
        LogUtils.d(TAG, "markConversation: $conversationId")

        val currentList = _conversationListState.value?.toMutableList()
        if(currentList == null) {
            LogUtils.e(TAG,"markConversation: conversation not found $conversationId")
            return
        }
        val index = getIndex(currentList,conversationId,venderId)
        if (index != -1) {
            val conversation = currentList[index]
            // Only the filter field changes and the row keeps its index; the list is not re-sorted
            // for a mark.
            val updatedConversation = conversation.copy(filter = markValue)
            currentList[index] = updatedConversation
            _conversationListState.setValue(currentList)
            markConversationInDb(updatedConversation)
        } else {
            LogUtils.e(TAG, "markConversation: conversation not found $conversationId")
        }
    }
    private fun markConversationInDb(conversation: ConversationModel) {
        viewModelScope.launch {
            try {
                // The local mark is saved first; if that throws, the server filter request is not
                // sent and only a log remains.
                ConversationListRepo.markConversation(conversation)
                // Send API request
                ChatRequest.setFilter(
                    conversation.myPin,
                    conversation.targetUserApp,
                    conversation.targetUserPin,
                    conversation.filter
                )
            } catch (e: Exception) {
                LogUtils.e(TAG, "markConversation failed: ${conversation.conversationId}, error: ${e.message}")
            }
        }
    }
    /**
     * Linear scan returning the first row whose conversationId and venderId both equal the
     * arguments, or -1 when none does; a null venderId only matches rows whose venderId is also
     * null.
     */
    private fun getIndex(conversations:List<ConversationModel>,conversationId:String,venderId:String?):Int{
        conversations.forEachIndexed { i, conversation ->
            if (conversation.conversationId == conversationId &&venderId== conversation.venderId) {
                return i
            }
        }

        return -1
    }

    @UiThread
    private fun clearConversations(pin:String) {
        viewModelScope.launch {
            try {
                // The in-memory list is emptied and the broadcast sent only after the repository
                // clear returns without throwing.
                ConversationListRepo.clearAllConversation(pin)
                _conversationListState.setValue(emptyList())
                BCLocaLightweight.notifyChatListCleared(DDApp.getApplication(), pin)
            } catch (e: Exception) {
                LogUtils.e(TAG,"clearConversations failed: $pin, error: ${e.message}")
            }
        }
    }

    @UiThread
    private fun refreshConversation(pin:String) {
        // Loading is set first; each early return below replaces it with a final state in the same
        // call, and those paths never schedule the timeout.
        _refreshViewState.setValue(ViewState.Loading)
        // Check network availability
        if (!CommonUtil.isNetworkAvailable()) {
            _refreshViewState.setValue(ViewState.Error("network error"))
            return
        }

        // An offline account ends as Success(false) without contacting the server.
        if(WaiterManager.getInstance().isOffline(pin)){
            _refreshViewState.setValue(ViewState.Success(false))
            return
        }

        val waiterAccount = pin
        MtaService.sendChatListRefresh(waiterAccount)
        
        // Request chat list refresh from server
        ChatRequest.requestChatList(DDApp.getApplication(), waiterAccount)
        GroupChatRequest.getGroupSessionLog(waiterAccount)
        
        // Set timeout for refresh operation
        val seq = ++refreshSeq
        UiUtils.postDelay({
            // After REFRESH_TIME_OUT (10 000 ms), only a state still at Loading becomes a timeout
            // error, and only for the latest refresh. Any result that arrived earlier is left as is.
            if (seq == refreshSeq && _refreshViewState.value is ViewState.Loading) {
                _refreshViewState.setValue(ViewState.Error("timeout error"))
            }
        }, REFRESH_TIME_OUT)
    }

    /**
     * 适用于局部某个属性更新的场景
     * 例如: 更新[ConversationModel.conversationTag]/[ConversationModel.todoOverdueStatus]
     * 按key在列表中查找, 用[updateProperty]来更新内容
     */
    private fun <K, T> updateConversationList(
        conversations: List<T>,
        getKeyOfModel: (ConversationModel) -> K,
        getKeyOfT: (T) -> K,
        updateProperty: (ConversationModel, T) -> ConversationModel,
    ) {
        if (conversations.isEmpty()) return

        val currentList = _conversationListState.value?.toMutableList() ?: return
        val conversationMap = currentList.withIndex().associate { getKeyOfModel(it.value) to it.index }

        conversations.distinct().forEach { item ->
            val index = conversationMap[getKeyOfT(item)]
            if (index != null) {
                currentList[index] = updateProperty(currentList[index], item)
            }
        }

        _conversationListState.setValue(currentList)
    }

    private fun updateConversationList(
        pin: String,
        venderId: String?,
        doOnEmpty: () -> Unit = {},
        doInTransaction: (MutableList<ConversationModel>, Int) -> Unit,
    ) {
        val conversations = _conversationListState.value?.toMutableList()
        if (conversations != null) {
            val index = getIndex(conversations, pin, venderId)
            if (index != -1)
                doInTransaction(conversations, index)
            else
                doOnEmpty()
        } else {
            doOnEmpty()

        }
    }
    private fun updateConversationsTodoStatus(pin: String, conversations: List<ConversationModel>) {
        // 获取待办数量
        viewModelScope.launch {
            TodoRepo.getTodoCount(pin, listOf(TodoStatus.PENDING))
                .onSuccess {
                    // The count is posted only on success; a failed request posts nothing.
                    FlowEventBus.tryPost("refreshTodoCount", it)
                }
        }
        viewModelScope.launch {
            // 按会话获取待办到期状态
            val result = TodoRepo.getTodoStatusByConversion(pin, conversations).getOrNull()
            // The list is read after the request returns, so overdue statuses are merged into the
            // newest published list, not the one the request was built from.
            val conversations = _conversationListState.value?.toMutableList() ?: return@launch
            // A response is applied only when customer pin, customer app id, vendor id and overdue
            // status are all present; the row key is the formatted app pin plus vendor id, and
            // responses with no matching row are skipped.
            result?.forEach { response ->
                if (allNotNullOrEmpty(
                        response.customerPin,
                        response.customerAppId,
                        response.getVendorId(),
                        response.getOverdueStatus()
                    )
                ) {
                    val conversationId: String =
                        CommonUtil.formatAppPin(response.customerPin, response.customerAppId)
                    val vendorId = response.getVendorId()!!

                    getIndex(
                        conversations = conversations,
                        conversationId = conversationId,
                        venderId = vendorId
                    ).let { index ->
                        if (index == -1) return@forEach
                        conversations[index] =
                            conversations[index]
                                .copy(todoOverdueStatus = response.getOverdueStatus()!!)
                    }
                }
            }
            // 对结果进行处理
            setConversationListState(conversations, restoreProperties = false)
        }
    }
    @MainThread
    private fun refreshAfterNewMessage(pin:String,venderId:String?,conversationId: String,unansweredTimerPojo: UnansweredTimerPojo) {
        viewModelScope.launch {
            try {
                // The timer refresh runs before the row reload; if it throws, the reload is
                // skipped and only the error is logged.
                unansweredTimer?.refreshOne(pin,conversationId,unansweredTimerPojo)
                addOrUpdateConversation(pin,conversationId,venderId)
            } catch (e: Exception) {
                LogUtils.e(TAG,"refreshAfterNewMessage error: ${e.message}" )
            }
        }
    }
    @MainThread
    private fun updateTimerAfterRevoke(pin:String,msgId:String) {
        viewModelScope.launch {
            try {
                // Returns quietly when the repository finds no timer data or the conversation
                // lacks an id or vender id, so no row is reloaded in that case.
                val data = ConversationListRepo.getTimerDataAfterRevoke(pin,msgId) ?: return@launch
                val conversationId = data.tbConversation.conversationId ?: return@launch
                val venderId = data.tbConversation.venderId ?: return@launch
                val originUnansweredTimerPojo = unansweredTimer?.getUnansweredPojo(conversationId)
                // Rebuilds the timing data from the pojo already held for this conversation, which
                // is null when there is no timer or no entry, together with the message lists
                // returned for the revoke.
                val unansweredTimerPojo = UnansweredTimerPojo(originUnansweredTimerPojo, data.messages, data.messageForTiming)
                unansweredTimer?.refreshOne(pin,conversationId,unansweredTimerPojo)
                addOrUpdateConversation(pin,conversationId,venderId)
            } catch (e: Exception) {
                LogUtils.e(TAG,"updateTimerAfterRevoke failed: ${e.message}")
            }
        }
    }
    private fun startConversationTiming(pin: String, chatList: List<ChatListEntity>) {
        // An empty chat list does nothing, not even a reload.
        if (CollectionUtils.isListEmpty(chatList)) {
            return
        }
        if (chatList[0].pin != pin) { //列表不属于当前账号时忽略
            return
        }
        // The batch is added before start, and the full reload runs last, after the timer has been
        // started.
        unansweredTimer?.putBatch(chatList)
        unansweredTimer?.start(pin)
        loadConversations(pin)
    }
    /**
     * Suspend entry used by the timer handlers: waits 100 ms, reads one row from the repository
     * and inserts it into the list; nothing happens when the repository returns null.
     */
    suspend fun addOrUpdateConversation(pin:String, conversationId: String, venderId: String?) {
        delay(100)
        val conversationModel = ConversationListRepo.getConversationModel(pin, conversationId, venderId.orEmpty())
        conversationModel?.run {
            val  updated = this.copy(timerUpdate = this.timerUpdate + 1)
            LogUtils.e(TAG,"addOrUpdateConversationTimer conversation: $conversationId")
            addOrUpdateConversation(updated)

            if (!FallbackSwitch.downgradeDDTodoList()) {
                //刷新会话
                val single = listOf(this)
                rowDebounce {
                    updateConversationsTodoStatus(pin, single)
                    fetchConversationTags(pin, single)
                }
            }

        }
    }
    // preserve properties that need to be merged manually
    private fun restoreOldConversationState(
        new: ConversationModel,
        old: ConversationModel,
    ): ConversationModel {
        return new.copy(
            todoOverdueStatus = old.todoOverdueStatus,
            conversationTag = old.conversationTag,
        )
    }

    /**
     * 更新会话列表
     *
     * @param conversations 新会话列表
     * @param restoreProperties 是否重用就会话列表item内某几个属性到新会话列表内的item
     */
    @Synchronized
    fun setConversationListState(
        conversations: List<ConversationModel>,
        restoreProperties: Boolean = true,
    ) {
        // The old list is captured before the first publish so its properties can be copied after
        // it.
        val oldConversations = _conversationListState.value ?: emptyList()
        // When restoring, the list is published twice: first as given, then with restored
        // properties; an empty old list or restoreProperties false stops after the first publish.
        _conversationListState.setValue(conversations)
        if (restoreProperties && oldConversations.isNotEmpty()) {
            // 保留旧数据的属性
            val newConversations = _conversationListState.value?.toMutableList() ?: return
            // Keys are (conversationId, venderId) pairs, and old rows whose key is absent from the
            // new list are skipped. Example: an old row (A, v1) with a tag, whose key sits at
            // index 3 in the new list, gives index 3 the old tag and overdue status.
            val newIndexMap =
                newConversations.withIndex().associate { (index, item) ->
                    Pair(item.conversationId,item.venderId) to index
                }

            oldConversations.distinct().forEach { old ->
                val index = newIndexMap[Pair(old.conversationId,old.venderId)] ?: return@forEach
                newConversations[index] = restoreOldConversationState(newConversations[index], old)
            }
            _conversationListState.setValue(newConversations)
        }
    }
    private fun updateConversationTags(conversationTags: List<ConversationTag>) {
        // 去掉不可用数据, 然后和列表数据一一对应
        val requestConversationTags =
            conversationTags.filter {
                // Tags missing pin, app id or vender id are dropped; when none are left the list
                // is not republished.
                allNotNullOrEmpty(it.pin,it.appId,it.venderId)
            }

        if (requestConversationTags.isNotEmpty()){
            val newConversations = _conversationListState.value?.toMutableList() ?: return
            val newIndexMap =
                newConversations.withIndex()
                    .associate { (index, item) ->
                        (item.conversationId to item.venderId) to index
                    }
            requestConversationTags.distinct().forEach { conversationTag ->
                val index =
                    newIndexMap[CommonUtil.formatAppPin(conversationTag.pin,conversationTag.appId) to conversationTag.venderId] ?: return@forEach
                newConversations[index] =
                    newConversations[index].copy(conversationTag = conversationTag)
            }
            _conversationListState.setValue(newConversations)
        }
    }
}
