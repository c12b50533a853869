package jd.dd.waiter.ui.fragment

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ddrefresh.smart.refresh.layout.SmartRefreshLayout
import ddrefresh.smart.refresh.layout.headers.DDRefreshHeader
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.contentproviders.data.entity.ChatListEntity
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.eventdata.EventFilterChange
import jd.dd.eventdata.EventRefreshReplyTiming
import jd.dd.eventdata.EventRefreshTimerChangeByTransfer
import jd.dd.eventdata.EventRevokeMsg
import jd.dd.eventdata.EventTabUnreadChange
import jd.dd.model.ConversationModel
import jd.dd.monitor.KfBizStatistic
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.bodybean.ConversationTag
import jd.dd.network.tcp.protocol.down.chat_session_close
import jd.dd.utils.UiUtils
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.intent.ConversationListIntent
import jd.dd.waiter.ui.UIHelper
import jd.dd.waiter.ui.adapter.ConversationListAdapter
import jd.dd.waiter.ui.chat.widget.DDSwipeListView
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.ui.main.LogicHelper
import jd.dd.waiter.ui.widget.dialog.AddMarkDialogFragment
import jd.dd.waiter.util.DrawFrameUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.v2.base.BaseFragment
import jd.dd.waiter.v2.flavors.IChatListFlavor
import jd.dd.waiter.v2.flavors.UiFlavorsManager
import jd.dd.waiter.v2.server.loader.account.Assistant
import jd.dd.waiter.v3.timing.UnansweredTimerImpl
import jd.dd.waiter.viewmodel.ConversationListViewModel
import jd.dd.waiter.viewstate.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import jd.dd.waiter.listener.ConversationOptionListener

/**
 * 会话列表
 */
class ConversationListFragment : BaseFragment(), ConversationOptionListener {
    private lateinit var adapter: ConversationListAdapter
    private lateinit var listView: DDSwipeListView
    internal lateinit var refreshConversationLayout: SmartRefreshLayout

    internal lateinit var myPin: String
    internal var conversationListType: Int = 0
    internal lateinit var conversationListViewModel: ConversationListViewModel

    private var chatListFlavor: IChatListFlavor? = null

    //绘制帧率统计
    private var hasReport: Boolean = false
    private var renderStartTime: Long? = null

    private var assistant: Assistant? = null
    private var unansweredTimer: UnansweredTimerImpl? = null

    private fun hanTimer() {
        unansweredTimer = UnansweredTimerImpl()
        adapter.unansweredTimer = unansweredTimer
        conversationListViewModel.unansweredTimer = unansweredTimer
    }

    override fun setBlankLayout() {
        val layout = LayoutInflater.from(mActivity)
            .inflate(R.layout.no_mes_prompt_layout, mNoDataLayout.getParent() as ViewGroup, false)
        mNoDataLayout.addView(layout)
    }

    override fun getLayoutId(): Int {
        return R.layout.conversation_list_fragment
    }

    override fun attach() {
        super.attach()
        chatListFlavor = UiFlavorsManager.getInstance().createChatListFlavor()
    }

    override fun initArguments(bundle: Bundle?) {
        myPin = bundle?.getString("myPin") ?: ""
        conversationListType = bundle?.getInt(CONVERSATION_LIST_TYPE) ?: 0
    }

    override fun initView() {
        listView = findViewById(R.id.lv_conversation_list)

        adapter = ConversationListAdapter(mContext, emptyList(), conversationListType)
        listView.setAdapter(adapter)

        refreshConversationLayout = findViewById(R.id.refresh_conversation_layout)
        refreshConversationLayout.setRefreshHeader(
            DDRefreshHeader(
                mContext
            )
        )
        refreshConversationLayout.setHeaderHeight(REFRESH_HEADER_HEIGHT)
        refreshConversationLayout.setEnableRefresh(true)
        refreshConversationLayout.setRefreshContent(listView)

        conversationListViewModel =
            ViewModelProvider(requireActivity())[ConversationListViewModel::class.java]

        if (conversationListType == 0) {
            assistant = Assistant(mContext, myPin)
            assistant?.init(false)
            hanTimer()
        }
        initListener()
        conversationListViewModel.sendIntent(
            ConversationListIntent.LoadConversations(
                myPin, 0
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        renderStartTime = SystemClock.elapsedRealtime()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (conversationListType == 1) {
            DrawFrameUtils.statDrawFrame(view, renderStartTime ?: 0L, "new_view_create_cost", 0)
        }
    }

    private fun initListener() {
        conversationListViewModel.refreshViewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.Loading ->
                    refreshConversationLayout.setEnableRefresh(false)

                is ViewState.Success, is ViewState.Error -> {
                    refreshConversationLayout.finishRefresh()
                    refreshConversationLayout.setEnableRefresh(true)
                }
            }
        }
        conversationListViewModel.conversationListState.observeForever { data ->
            if (listView.isOpen) {
                listView.closeAllItems()
            }
            val conversationList = filterConversationList(data)
            notifyUnreadCountChange(conversationList)
            adapter.updateData(conversationList)
            statDrawData(conversationList)
        }
        refreshConversationLayout.setOnRefreshListener { conversationListViewModel.sendIntent(ConversationListIntent.RefreshConversation(myPin)) }
        adapter.setOnConversationOptionListener(this)
        val lifecycleScope = lifecycleScope
        listenLocalEvent(lifecycleScope)
    }

    private fun filterConversationList(data: List<ConversationModel>): List<ConversationModel> {
        val conversationList = when (conversationListType) {
            0 -> {
                data.filterTo(ArrayList()) { it.isRecentOnlineConsult }
            }

            2 -> {
                data.filterTo(ArrayList()) { it.isLeaveMsg }
            }

            else -> {
                data
            }
        }

        return conversationList
    }

    private fun listenLocalEvent(scope: CoroutineScope) {
        scope.launch { FlowEventBus.subscribe<String>("conversationScroll").collect(NextUnreadCollector(this@ConversationListFragment)) }

        scope.launch {
            FlowEventBus.subscribe<String>(
                "updateConversationList"
            ).collect(RefreshLayoutCollector(this@ConversationListFragment))
        }
        if (conversationListType != 0) {
            return
        }
        scope.launch {
            FlowEventBus.subscribe<String>("clearAllConversations")
                .collect(ClearConversationsCollector(this@ConversationListFragment))
        }
        scope.launch {
            FlowEventBus.subscribe<EventFilterChange>(
                "filterConversationChange"
            ).collect(FilterChangeCollector(this@ConversationListFragment))
        }
        scope.launch {
            FlowEventBus.subscribe<EventRefreshReplyTiming>("refreshReplyTiming")
                .collect(ReplyTimingCollector(this@ConversationListFragment))
        }
        scope.launch {
            FlowEventBus.subscribe<EventRevokeMsg>("afterRevokeMessage")
                .collect(RevokeMsgCollector(this@ConversationListFragment))
        }
        scope.launch {
            FlowEventBus.subscribe<TbChatMessages>(
                "receiveNewMessage"
            ).collect(ChatMessageCollector(this@ConversationListFragment))
        }

        scope.launch {
            FlowEventBus.subscribe<TbChatMessages>("chattingFinished")
                .collect(MessagesCollector(this@ConversationListFragment))
        }

        scope.launch {
            FlowEventBus.subscribe<EventRefreshTimerChangeByTransfer>("chatTransferIn")
                .collect(TransferEventCollector(this@ConversationListFragment))
        }
        scope.launch {
            FlowEventBus.subscribe<EventRefreshTimerChangeByTransfer>("chatTransferResult")
                .collect(TransferTimingCollector(this@ConversationListFragment))
        }

        scope.launch {
            FlowEventBus.subscribe<List<ChatListEntity>>("startConversationTiming")
                .collect(StartTimingCollector(this@ConversationListFragment))
        }

        scope.launch {
            FlowEventBus.subscribe<String>("refreshCustomerLevel")
                .collect(RefreshConversationCollector(this@ConversationListFragment))
        }
        scope.launch {
            FlowEventBus.subscribe<BaseMessage>("refreshUserInfo").collect(MessageRefreshCollector(this@ConversationListFragment))
        }
        scope.launch {
            FlowEventBus.subscribe<String>("refreshTodo").collect(LoadConversationsCollector(this@ConversationListFragment))
        }
        //负评兜底开关
        if (!FallbackSwitch.downgradeNegativeReviewWarning()) {
            scope.launch {
                FlowEventBus.subscribe<List<ConversationTag>>("updateConversationTag")
                    .collect(UpdateTagsCollector(this@ConversationListFragment))
            }
            //关闭会话坐席状态通知
            scope.launch {
                FlowEventBus.subscribe<chat_session_close>("chatSessionClose")
                    .collect(ChatSessionCloseCollector(this@ConversationListFragment))
            }
        }

    }

    private fun notifyUnreadCountChange(data: List<ConversationModel>) {
        LogUtils.d(TAG, "notifyUnreadCountChange pos: $conversationListType size: ${data.size}")
        val total = data.filter { it.unreadCount > 0 && !it.isNoDisturb }.sumOf { it.unreadCount }
        FlowEventBus.tryPost(
            "refreshTabUnreadCount",
            EventTabUnreadChange(myPin, conversationListType, total)
        )
    }

    private fun statDrawData(data: List<ConversationModel>) {
        if (hasReport || data.isEmpty() || conversationListType != 1) {
            return
        }
        hasReport = true
        DrawFrameUtils.statDrawFrame(listView, renderStartTime ?: 0L, "new_view_data_ready_cost", data.size)
    }

    override fun onItemClick(conversation: ConversationModel) {
        if (UiUtils.isActivityInvalid(mActivity)) {
            return
        }
        val targetPin = conversation.targetUserPin
        val isSystemNotice = LogicHelper.isSystemNotice(targetPin)
        if (isSystemNotice && !TextUtils.isEmpty(myPin)) {
            val sb = StringBuilder("onItemClick ，myPin：")
            sb.append(myPin)
            sb.append("，target ：系统通知 conversationId：").append(conversation.conversationId)
            LogUtils.d(
                TAG,
                sb.toString()
            )
            DDUIHelper.openSystemNoticeActivity(mActivity, myPin)
        } else if (!TextUtils.isEmpty(targetPin) && !TextUtils.isEmpty(conversation.targetUserApp)) {
            val sb = StringBuilder("onItemClick ，myPin：")
            sb.append(myPin)
            sb.append("，target ：").append(targetPin).append(" conversationId：")
                .append(conversation.conversationId)
            LogUtils.d(
                TAG,
                sb.toString()
            )
            StaticUtil.onEvent(mActivity, "Dongdong_Main_ChatFriend", targetPin)
            toChattingActivity(conversation)
        } else {
            val sb = StringBuilder("onItemClick do nothing，myPin：")
            sb.append(myPin)
            sb.append("，target ：").append(targetPin).append(" conversationId：")
                .append(conversation.conversationId)
            LogUtils.d(
                TAG,
                sb.toString()
            )
        }
    }

    override fun onDelete(conversationId: String, venderId: String) {
        conversationListViewModel.sendIntent(
            ConversationListIntent.DeleteConversation(
                conversationId, venderId
            )
        )
    }

    override fun onMark(conversationId: String, venderId: String, category: Int) {
        AddMarkDialogFragment.showAddFilterDialog(
            childFragmentManager,
            category,
            myPin
        ).apply {
            setOnSendListener {
                conversationListViewModel.sendIntent(
                    ConversationListIntent.MarkConversation(
                        conversationId, venderId, it
                    )
                )
            }
            setOnCancelListener {
                KfBizStatistic.clickEvent("Dongdong_Mark_Clear", myPin)
            }
        }
    }

    override fun onPin(conversationId: String, venderId: String, isUnPin: Boolean) {
        conversationListViewModel.sendIntent(
            ConversationListIntent.PinConversation(
                conversationId, venderId, isUnPin
            )
        )
    }

    override fun onRefresh() {
        conversationListViewModel.sendIntent(ConversationListIntent.RefreshConversation(myPin))
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        unansweredTimer?.stop()
        unansweredTimer = null
        assistant?.reset()
        assistant = null
    }

    internal fun getConversationIdByMessage(message: TbChatMessages): String {
        return message.app_pin ?: message.gid ?: ""
    }

    // Reloads the list only when the given pin is the current account
    internal fun refreshConversation(pin: String) {
        if (LogicUtils.comparePins(pin, myPin)) {
            conversationListViewModel.sendIntent(
                ConversationListIntent.LoadConversations(
                    myPin, conversationListType
                )
            )
        }
    }

    internal fun toNextUnreadConversation(targetId: String) {
        if (!isResumed) {
            return
        }

        try {
            //target为当前会话，不进行滚动
            if (LogicUtils.comparePins(targetId, myPin)) {
                return
            }
            //防止列表停留在底部没有item可以划
            val lastItem = listView.lastVisiblePosition == adapter.dataSize - 1

            val start = if (lastItem) 0 else listView.firstVisiblePosition
            val unreadEntity = adapter.findNextUnreadConversation(start)
            if (unreadEntity != -1) {
                listView.smoothScrollToPositionFromTop(unreadEntity, 0, 250)
                listView.postDelayed({
                    // stop the smooth scroll, then jump to the unread item
                    listView.smoothScrollBy(0, 0)
                    listView.setSelection(unreadEntity)
                }, 260)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "scroll to unread error: ${e.message}")
        }

    }

    private fun toChattingActivity(conversation: ConversationModel) {
        if (chatListFlavor?.interceptOpenChatting() == true) {
            chatListFlavor?.openChatting(
                mActivity,
                myPin,
                conversation.targetUserPin,
                conversation.targetUserApp,
                null
            )
        } else if (LogicUtils.isGroupChatByTypeAndAppPin(
                conversation.conversationType,
                conversation.conversationId
            )
        ) {
            UIHelper.showGroupChatActivity(
                mActivity,
                myPin,
                conversation.targetUserPin,
                conversation.groupName,
                conversation.targetUserApp,
                LogicHelper.isWorkmate(conversation.targetUserApp)
            )
        } else {
            UIHelper.showChatActivity(
                mActivity,
                myPin,
                conversation.targetUserPin,
                conversation.targetUserApp,
                conversation.venderId,
                LogicHelper.isWorkmate(conversation.targetUserApp)
            )
        }
    }

    fun showBlankLayout() {
        mContentLayout.visibility = View.GONE
        mNoDataLayout.visibility = View.VISIBLE
    }

    fun hideBlankLayout() {
        mContentLayout.visibility = View.VISIBLE
        mNoDataLayout.visibility = View.GONE
    }

    companion object {
        private const val REFRESH_HEADER_HEIGHT = 36f
        private const val CONVERSATION_LIST_TYPE = "conversationListType"

        fun newInstance(
            myPin: String?,
            conversationListType: Int?
        ): ConversationListFragment = ConversationListFragment().apply {
            arguments = Bundle().apply {
                putString("myPin", myPin)
                putInt(CONVERSATION_LIST_TYPE, conversationListType ?: 0)
            }
        }
    }

}
