package jd.dd.waiter.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jd.dd.DDApp
import jd.dd.config.ConfigCenter
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.datasource.EventDataSource
import jd.dd.eventdata.EventFilterChange
import jd.dd.jdbimtaronativemodule.TNTemplateCache
import jd.dd.model.GetTodoCountResponse
import jd.dd.monitor.KfBizMonitorHelper
import jd.dd.monitor.KfBizStatistic
import jd.dd.network.http.color.request.WaiterExamInfoRequest
import jd.dd.platform.NetworkListener
import jd.dd.repository.WaiterSettingsRepo
import jd.dd.utils.UiUtils
import jd.dd.utils.floweventbus.EventConstant
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.AppConfig
import jd.dd.waiter.AppPreference
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.DDUniversalUI
import jd.dd.waiter.R
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.dependency.IJMContextProvider
import jd.dd.waiter.intent.ConsultConversationIntent
import jd.dd.waiter.ui.adapter.ConversationPagerAdapter
import jd.dd.waiter.ui.chat.widget.ExamBottomDialog
import jd.dd.waiter.ui.chat.widget.UserStatusSwitchDialog
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.ui.widget.MarkFilterView
import jd.dd.waiter.ui.widget.dialog.ChatListAccountStyleSwitchDialog
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow
import jd.dd.waiter.util.LocalStatus
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.util.concurrent.DDThreadFactory
import jd.dd.waiter.v2.base.BaseFragment
import jd.dd.waiter.v2.data.pojo.ChatListPojo
import jd.dd.waiter.v2.flavors.UiFlavorsManager
import jd.dd.waiter.v2.gui.activities.RobotSettingActivity
import jd.dd.waiter.v2.gui.chatlist.ChatListStatusHelper
import jd.dd.waiter.v2.gui.chatlist.ConversationAccountHelper
import jd.dd.waiter.v2.gui.dialogs.WindowPopManager
import jd.dd.waiter.v2.gui.fragments.ChatBroadHelper
import jd.dd.waiter.v2.gui.widgets.ChatListConnectTipsLayout
import jd.dd.waiter.v2.gui.widgets.ChatListStatusBar
import jd.dd.waiter.v2.utils.SynergyUtils
import jd.dd.waiter.v2.veiwmodel.ChatListViewModel
import jd.dd.waiter.v3.dialog.SyncLoginStatusWarningDialog
import jd.dd.waiter.v3.dialog.tooltip.showDDToolTip
import jd.dd.waiter.v3.guide.SplitConversationGuideWindow
import jd.dd.waiter.v3.tn.TNDowngrade
import jd.dd.waiter.v3.utils.ToastUI
import jd.dd.waiter.viewmodel.ConsultConversationViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import storage.MMKVManager

/**
 * Fragment for displaying and managing consultation conversations.
 *
 *
 * @property myPin: String Stores the account PIN.
 * @property pageMode: Int Displays the account layout [0: main account - default; 1: attached account].
 * @constructor Create empty Consult conversation fragment
 */
open class ConsultConversationFragment() : BaseFragment() {

    companion object {

        private const val PAGE_MODE = "pageMode"
        /**
         * Each title is one page. The pager adapter gets the array size as its page count, the
         * mediator labels tabs by position and offscreenPageLimit uses the same size, so adding a
         * title adds a page in all three places.
         */
        private val tabTitles = arrayOf(
            "在线咨询", "历史咨询", "留言消息"
        )

        @JvmStatic
        fun newInstance(pin: String?, pageMode: Int?): ConsultConversationFragment {
            val conversationFragment = ConsultConversationFragment()
            val bundle = Bundle()
            bundle.putString("myPin", pin ?: "")
            bundle.putInt(PAGE_MODE, pageMode ?: 0)
            conversationFragment.arguments = bundle
            return conversationFragment
        }
    }

    /**
     * onCreate and initView both read this. Because it is lateinit, it throws if read before
     * initArguments has run. Incoming events carrying a pin are compared with it through
     * LogicUtils.comparePins, and events for other accounts are ignored.
     */
    internal lateinit var myPin: String
    /**
     * Only the value 1 counts as an attached account, in isAttachAccount and in the checks in
     * handleLoginFailed and showExamDialog. Any other value behaves like the main account.
     */
    private var pageMode = 0
    private lateinit var llStatusBar: ChatListStatusBar
    internal lateinit var tlConversation: TabLayout
    private lateinit var vpConversation: ViewPager2
    /**
     * Nullable because the view is cast with "as LinearLayout?". handleRobotReminder reaches it
     * only through safe calls.
     */
    internal var llRobotReminder: LinearLayout? = null
    private lateinit var ivTodoListBadge: ImageView

    internal var isManualLogoutWaiting = false

    private lateinit var connectTipsLayout: ChatListConnectTipsLayout
    private lateinit var flAttachAccount: FrameLayout
    /**
     * Bound only when downgradeDDTodoList() is true, and every use of it sits behind the same
     * check, because reading the lateinit field unbound would throw.
     */
    @Deprecated("Since 2025/10/17 咚咚待办需求")
    private lateinit var ivSwitchAccountStyle: ImageView
    /**
     * Kept so a second click while the dialog is showing does not open another one.
     */
    private var styleSwitchDialog: ChatListAccountStyleSwitchDialog? = null
    private lateinit var ivFilterConversation: ImageView
    private lateinit var ivTodoList: ImageView
    private lateinit var ivSeeContacts: ImageView
    /**
     * A fresh view is inflated each time the filter popup opens. resetFilterStatus acts on the
     * most recent one.
     */
    private var markFilterView: MarkFilterView? = null
    /**
     * -1 means no filter, but the filter view uses 0 for that same state. For example, picking
     * category 0 stores -1 and picking 2 stores 2, and reopening with -1 shows 0.
     */
    private var filter = -1
    private var chatBroadHelper: ChatBroadHelper? = null
    private var attachAccountHelper: ConversationAccountHelper? = null
    private var accountViewModel: ChatListViewModel? = null

    internal lateinit var conversationViewModel: ConsultConversationViewModel
    private var statusHelper: ChatListStatusHelper? = null
    /**
     * Created on the first onResume and registered with WindowPopManager under slot 1, then
     * removed in onStop. handleLoginFailed pops whatever is held in that slot.
     */
    private var userStatusDialog: WindowPopManager.PopDialogWrapper? = null
    private var examDialog: ExamBottomDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.conversation_fragment_consult
    }

    override fun setBlankLayout() {}

    override fun initArguments(bundle: Bundle?) {
        myPin = bundle?.getString("myPin") ?: ""
        // Bundle.getInt returns 0 when the key is missing, so a fragment without arguments is
        // treated as the main account.
        pageMode = bundle?.getInt(PAGE_MODE) ?: 0
    }

    override fun initView() {
        bindView()
        val activity = activity
        // If the activity is gone, the views are bound but the adapter, view models, listeners and
        // data load are all skipped.
        if (activity == null || UiUtils.isActivityInvalid(activity)) {
            LogUtils.e(TAG, "activity is invalid")
            return
        }

        vpConversation.adapter = ConversationPagerAdapter(activity, myPin, tabTitles.size)

        // 联动TabLayout和ViewPager2
        TabLayoutMediator(tlConversation, vpConversation) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // 禁止滑动
        vpConversation.isUserInputEnabled = false
        // Keeps all three pages alive, so switching tabs does not rebuild them.
        vpConversation.offscreenPageLimit = tabTitles.size
        tlConversation.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // initViewModel must run before initData, because initData sends intents to
        // conversationViewModel, which is lateinit.
        initViewModel()
        initListener()
        initReceptionState()
        setStoreStatus()
        initData()
        if (FallbackSwitch.downgradeDDTodoList()) {
            if (!isAttachAccount()) {
                showSplitConversationGuide(tlConversation)
            }
        } else {
            // 待办提示只展示一次
            if (!MMKVManager.getInstance().getMMKV("config_run_only_once")
                    .getBoolean("show_todo_tooltip", false)
            ) {
                showTodoTooltip()
            }
            // The flag is written on every run. The tooltip therefore appears once at most, even
            // if its posted block later finds the fragment detached and shows nothing.
            MMKVManager.getInstance().getMMKV("config_run_only_once")
                .putBoolean("show_todo_tooltip", true)
        }
        statUserData()
    }

    /**
     * 如果满足指标，展示切分会话引导
     */
    private fun showSplitConversationGuide(view: View) {
        // Posting waits until the tab layout has been laid out, so the guide window has a measured
        // anchor. needShowGuide is checked at that later moment.
        view.post {
            if (SplitConversationGuideWindow.needShowGuide()) {
                SplitConversationGuideWindow(mContext).show(view)
            }
        }
    }

    private fun showTodoTooltip() {
        ivTodoList.post {
            // The post runs later, so the fragment may have been detached by then, and
            // requireContext would throw.
            if (isAdded) {
                showDDToolTip(
                    requireContext(),
                    ivTodoList,
                    "新增待办功能，关联账号布局切换请去设置中设置",
                    "您可在顾客聊天窗口加号内或长按消息，创建待办"
                )
            }
        }
    }

    private fun bindView() {
        llStatusBar = findViewById(R.id.ll_status_bar) as ChatListStatusBar
        ivTodoList = findViewById(R.id.iv_todo_list) as ImageView
        ivTodoListBadge = findViewById(R.id.iv_todo_list_badge) as ImageView
        if (FallbackSwitch.downgradeDDTodoList()) {
            ivSwitchAccountStyle = findViewById(R.id.iv_switch_account_style) as ImageView
            ViewUtils.setViewVisible(ivSwitchAccountStyle, true)
            ViewUtils.setViewVisible(ivTodoList, false)
        }
        ivFilterConversation = findViewById(R.id.iv_filter_conversation) as ImageView
        ivSeeContacts = findViewById(R.id.iv_see_contacts) as ImageView
        connectTipsLayout = findViewById(R.id.connect_tips_layout) as ChatListConnectTipsLayout
        flAttachAccount = findViewById(R.id.fl_attach_account) as FrameLayout
        tlConversation = findViewById(R.id.tl_conversation) as TabLayout
        vpConversation = findViewById(R.id.vp_conversation) as ViewPager2
        llRobotReminder = findViewById(R.id.ll_robot_status_reminder) as LinearLayout?
        llStatusBar.setPin(myPin)

        // An attached account hides the account strip and the style button. The main account
        // applies its stored style and creates the helper that fills the strip.
        if (isAttachAccount()) {
            if (FallbackSwitch.downgradeDDTodoList()) {
                ViewUtils.setViewVisible(ivSwitchAccountStyle, false)
            }
            ViewUtils.setViewVisible(flAttachAccount, false)
        } else {
            val configStyle = getConfigStyle()
            handleAccountStyle(configStyle)
            attachAccountHelper =
                ConversationAccountHelper(mContext, myPin, flAttachAccount)
        }
    }

    /**
     * 是否为关联账号
     */
    internal fun isAttachAccount(): Boolean {
        return pageMode == 1
    }

    private fun getContextProvider(): IJMContextProvider? {
        return DDUniversalUI.getInstance()?.contextProvider
    }

    // 初始化监听
    private fun initListener() {
        // Opening the popup also switches the filter icon to its checked drawable.
        ivFilterConversation.setOnClickListener { v: View ->
            showFilterConversationPopWindow(
                v
            )
        }

        if (FallbackSwitch.downgradeDDTodoList()) {
            ivSwitchAccountStyle.setOnClickListener {
                // Ignores clicks while a switch dialog is already on screen.
                if (styleSwitchDialog?.isShowing == true) return@setOnClickListener
                styleSwitchDialog = ChatListAccountStyleSwitchDialog(mContext, myPin)
                styleSwitchDialog?.show()
            }
        } else {
            ivTodoList.setOnClickListener {
                DDUIHelper.openTodoListActivity(mActivity, 0, myPin, null)
                StaticUtil.statClick("Dongdong_TodolistBoard_Click", myPin)
            }
        }

        ivSeeContacts.setOnClickListener {
            DDUIHelper.openAddressBookActivity(mActivity, 0, myPin, null)
            // Reports the click to the context provider with type 3. The filter popup reports type
            // 1.
            notifyClickEvent(3)
        }

        //监听网络变化
        DDApp.getInstance().connectivityStateListener.addNetworkListener(networkListener)

        // The collectors run in lifecycleScope, so they stop when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            listenLocalEvent()
        }
    }

    // The chat core posts these under the event bus's string keys (EventDataSource, ChatBizReceiver); each
    // listener hands its event to this screen.
    private suspend fun listenLocalEvent(): Job = coroutineScope {
        // coroutineScope waits for every child, and these collectors run until cancelled. The
        // function therefore returns only when lifecycleScope is cancelled.
        launch {
            FlowEventBus.subscribe<List<LocalStatus>>("updatePresenceState").collect { state ->
                if (lifecycleScope.isActive) {
                    handlePresenceChanged(state)
                }
            }
        }
        launch { listenOpenExamPrompt() }
        launch { listenManualLogout() }
        launch { listenUserStatusChanged() }
        launch { listenBeforeAuthByPin() }
        launch { listenLogoutSuccess() }
        launch { FlowEventBus.subscribe<String>(EventConstant.EVENT_KEY_LOGOUT_FAILED).collect(LogoutFailedCollector(this@ConsultConversationFragment)) }
        launch { listenOutResult() }
        launch { FlowEventBus.subscribe<GetTodoCountResponse>("refreshTodoCount").collect { if (!FallbackSwitch.downgradeDDTodoList()) updateTodoCount(it) } }
        launch { listenTokenInvalid() }
        launch { AccountStatusListener(this@ConsultConversationFragment).listen() }
        launch { AccountStyleListener(this@ConsultConversationFragment).listen() }
        launch { LoginFailedListener(this@ConsultConversationFragment).listen() }
        launch { PcOnlineStatusListener(this@ConsultConversationFragment).listen() }
        launch { RobotStatusListener(this@ConsultConversationFragment).listen() }
        launch { RobotReminderCloseListener(this@ConsultConversationFragment).listen() }
    }

    /**
     * Declared as a property, so it exists before initListener registers it and is the same
     * instance that onDestroy removes.
     */
    private val networkListener = NetworkListener { updateAccountState() }

    override fun immersionBarEnabled() = UiFlavorsManager.getInstance().isInitImmersionBar

    private fun initViewModel() {
        // Scoped to this fragment, so the view model survives configuration changes of this
        // fragment only.
        conversationViewModel =
            ViewModelProvider(this)[ConsultConversationViewModel::class.java]
        // 监听关联账号列表
        if (!isAttachAccount()) {
            // Only the main account watches its attached accounts. A non-empty list is handed to
            // the strip helper and an empty list removes the strip's accounts. getAttachAccounts
            // starts the load, and unregisterBaseHelpInterface in onDestroy undoes the
            // registration.
            accountViewModel = ViewModelProviders.of(this)[ChatListViewModel::class.java]
            accountViewModel?.registerBaseHelpInterface()
            accountViewModel?.setMainPin(myPin)
            accountViewModel?.registerAttachAccount(this, Observer<List<ChatListPojo>> { pojoList ->
                if (pojoList.isNotEmpty()) {
                    attachAccountHelper?.addAccount(pojoList)
                } else {
                    attachAccountHelper?.removeAccount()
                }
            })
            accountViewModel?.getAttachAccounts()
        }
    }

    private fun initReceptionState() {
        // With no waiter or no receptionInfo, no tip is sent. Otherwise tip type 4 is shown or
        // hidden by isRecept, with the reception url as its param.
        val reception = WaiterManager.getInstance().getWaiter(myPin)?.receptionInfo ?: return
        setAccountStateTips(reception.isRecept, 4, reception.url)
    }

    /**
     * 页面首次加载在展示这个消息列表的数据
     */
    fun initData() {
        // Until this helper exists, setAccountState uses the raw status as the displayed status
        // and changes no connect tip.
        statusHelper = ChatListStatusHelper(myPin, connectTipsLayout, null)
        conversationViewModel.sendIntent(
            ConsultConversationIntent.GetPcOnlineStatus(myPin)
        )
        conversationViewModel.sendIntent(
            ConsultConversationIntent.UpdateUnreadCount(pin = myPin)
        )
        conversationViewModel.sendIntent(
            ConsultConversationIntent.LoadAccounts(pin = myPin)
        )
        if (!FallbackSwitch.downgradeDDTodoList()) {
            conversationViewModel.sendIntent(
                ConsultConversationIntent.GetTodoPendingCount(pin = myPin)
            )
        }
        //拉取会话标记配置
        WaiterSettingsRepo.fetchAndCacheSessionMarkConfig(myPin)
    }

    private fun notifyFilterChange() {
        // Posts the pin together with the current filter, -1 when cleared. This fragment only
        // posts and does not read the event back.
        FlowEventBus.tryPost("filterConversationChange", EventFilterChange(myPin, filter))
    }

    /**
     * 自平台的出现变更
     */
    internal fun handlePresenceChanged(pairJem: List<LocalStatus>) {
        // Without a waiter for this pin nothing is refreshed. The same happens with an empty list
        // or an empty formatted app pin.
        val waiter = WaiterManager.getInstance().getWaiter(myPin)
        if (waiter == null) {
            return
        }
        try {
            if (pairJem.isEmpty()) return
            val pin = CommonUtil.formatAppPin(myPin, ConfigCenter.getClientApp(myPin))
            if (TextUtils.isEmpty(pin)) return
            // Skips statuses for another app pin, statuses without a toPin and blocked broadcasts.
            // The first status that passes triggers one refresh and ends the loop. For example, in
            // a batch of three where only the second matches, exactly one updateAccountState call
            // is made.
            for (status in pairJem) {
                if (status == null || pin != status.app_pin) continue
                if (!TextUtils.isEmpty(status.toPin)) {
                    if (UiFlavorsManager.getInstance().isBlockTheBroadcast(myPin, status.toPin)) {
                        //被屏蔽的广播不做处理
                        continue
                    }
                    LogUtils.d(
                        TAG,
                        "2只有此次是发给本关联账号的，更新ui status: " + status.status + " toPin: " + status.toPin
                    )
                    updateAccountState()
                    return
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "handlePresenceChanged error", e)
        }
    }

    /**
     *  当是用户登录失败的时候更新
     *
     * @param pin
     * @param errorCode
     */
    internal fun handleLoginFailed(pin: String, errorCode: Int) {
        // Runs before the pin check, so a login failure on any account refreshes this screen's
        // state display.
        updateAccountState()
        try {
            if (!LogicUtils.comparePins(myPin, pin)) {
                return
            }
            // Puts back the unchecked filter icon for this account.
            ViewUtils.setImageDrawable(
                ivFilterConversation,
                ResourcesCompat.getDrawable(resources, R.drawable.global_ic_filter, null)
            )
            // Only the main account pops the user-status dialog, and only when errorCode is 0.
            if (pageMode == 1) {
                return
            }
            if (errorCode != 0) {
                return
            }
            WindowPopManager.popDialog(mContext, 1, userStatusDialog)
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "handleLoginFailed error " + e.message)
        }
    }

    /**
     * 更新账号的登录状态
     */
    internal fun updateAccountState() {
        // -1 stands for no waiter. In setAccountState, -1 matches none of the 0, 1 and 3 branches
        // when no status helper exists, so only the network tip is updated.
        var state = -1
        val waiter = WaiterManager.getInstance().getWaiter(myPin)
        if (waiter != null) {
            LogUtils.d(TAG, "setTitleState: " + waiter.getState())
            state = waiter.getState().getState()
        }
        setAccountState(state)
    }

    /**
     * 重置筛选状态
     */
    internal fun resetFilterStatus() {
        // Clears the stored filter to -1 and the popup's selection to 0, which is the view's value
        // for no filter.
        filter = -1
        markFilterView?.setCurrentFilter(0)
    }

    private fun showFilterConversationPopWindow(anchor: View) {
        if (UiUtils.isActivityInvalid(activity)) return
        ViewUtils.setImageDrawable(
            ivFilterConversation,
            ResourcesCompat.getDrawable(resources, R.drawable.global_ic_filter_checked, null)
        )
        val layout =
            LayoutInflater.from(activity).inflate(R.layout.view_overflow_menu, null, false)
        markFilterView = layout.findViewById(R.id.mark_filter_view)
        markFilterView?.setCurrentFilter(if (filter == -1) 0 else filter)
        markFilterView?.refreshTagNames(myPin)
        // Selecting only updates filter. Nothing is posted until reset or ok is pressed, and the
        // dismiss listener then sets the icon from the stored value.
        markFilterView?.setOnSelectedListener { category: Int ->
            filter = if (category == 0) -1 else category
        }
        val reset = layout.findViewById<View>(R.id.reset)
        val ok = layout.findViewById<View>(R.id.ok)
        val popupWindow =
            OverflowPopWindow(
                activity,
                layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindowMenuAnimation
            )
        // Clears the filter, posts -1 so listeners drop the filter, records the click and closes
        // the popup.
        reset.setOnClickListener {
            resetFilterStatus()
            notifyFilterChange()
            KfBizStatistic.clickEvent("Dongdong_Filter_Clear", myPin)
            popupWindow.dismiss()
        }
        // Posts whatever category is currently stored. That is -1 if the user chose category 0.
        ok.setOnClickListener {
            notifyFilterChange()
            KfBizStatistic.clickEvent("Dongdong_Filter_Set", myPin)
            popupWindow.dismiss()
        }
        try {
            // After dismissal the icon stays checked only while a filter other than -1 is stored.
            popupWindow.setOnDismissListener {
                if (filter != -1) {
                    ViewUtils.setImageDrawable(
                        ivFilterConversation,
                        ResourcesCompat.getDrawable(resources, R.drawable.global_ic_filter_checked, null)
                    )
                } else {
                    ViewUtils.setImageDrawable(
                        ivFilterConversation,
                        ResourcesCompat.getDrawable(resources, R.drawable.global_ic_filter, null)
                    )
                }
            }
            popupWindow.showPopupWindow(anchor, 0, 0)
            notifyClickEvent(1)
            KfBizStatistic.clickEvent("Dongdong_SessionList_Filter", myPin)
        } catch (e: Exception) {
            LogUtils.e(TAG, "showMarkConversationPopWindow error: " + e + ".message")
        }

    }

    internal fun handleRobotReminder(status: Boolean, title: String?) {
        // Both text views are looked up each call. The button's click listener is replaced each
        // time and opens RobotSettingActivity with the pin under the lowercase key "mypin".
        val tvTitle = llRobotReminder?.findViewById<TextView>(R.id.textTitle)
        val tvButton = llRobotReminder?.findViewById<TextView>(R.id.buttonText)
        // status selects between the two button labels. The title is set as given, null included.
        ViewUtils.setText(tvButton, if (status) "去设置" else "立即启用")
        ViewUtils.setText(tvTitle, title)
        tvButton?.setOnClickListener {
            val intent = Intent(context, RobotSettingActivity::class.java)
            intent.putExtra("mypin", myPin)
            context?.startActivity(intent)
            KfBizStatistic.clickEvent("Dongdong_RobotStatus_Set", myPin)
        }
        ViewUtils.setViewVisible(llRobotReminder, true)
    }

    /**
     * 设置状态
     *
     * @param status 当前状态
     */
    private fun setAccountState(status: Int) {
        // Status 0, or no network, forces the PC icon to 0. Other statuses leave the icon as set
        // by dealPCOnlineNotify.
        if (status == 0 || !CommonUtil.isNetworkAvailable()) {
            setPcState(0)
        }
        var target = status
        // The helper updates the connect tip and maps the raw status to the displayed one. Without
        // a helper the raw value is used, for example 1 stays 1.
        statusHelper?.apply {
            changeConnectTip(status)
            target = getUserStatus(status)
        }
        llStatusBar.setStatus(target)

        // Displayed status 1 hides tips 0 and 1. Status 0 shows tip 1 with myPin as its param and
        // hides tip 0. Status 3 shows tip 0 and hides tip 1. Any other value leaves both tips as
        // they were.
        if (target == 1) {
            setAccountStateTips(false, 0, null)
            setAccountStateTips(false, 1, null)
        } else if (target == 0) {
            setAccountStateTips(true, 1, myPin)
            setAccountStateTips(false, 0, null)
        } else if (target == 3) {
            setAccountStateTips(true, 0, null)
            setAccountStateTips(false, 1, myPin)
        }
        // Tip 3 follows the network on every call, whatever the status.
        if (!CommonUtil.isNetworkAvailable()) {
            setAccountStateTips(true, 3, null)
        } else {
            setAccountStateTips(false, 3, null)
        }
    }


    /**
     * 设置Tips
     * @param show 是否展示
     * @param type 显示的tips类型(离线，上班，网络)
     */
    internal fun setAccountStateTips(show: Boolean, type: Int, pin: String?) {
        // content comes from receptionInfo when present. An empty pin falls back to reception.url
        // as the param. For example, (true, 0, null) sends the reception url, while (true, 1,
        // myPin) sends myPin.
        val waiter = WaiterManager.getInstance().getWaiter(myPin)
        val reception = waiter?.receptionInfo
        var content = ""
        var url = pin
        if (reception != null) {
            if (reception.content != null) {
                content = reception.content
            }
            if (TextUtils.isEmpty(pin)) {
                url = reception.url
            }
        }
        sendAccountStatusToJM(show, type, url, content)
    }

    /**
     * 设置右侧 PC 端在线离线图标
     */
    private fun setPcState(pcState: Int) {
        llStatusBar.setDeviceStatus(pcState)
    }

    /**
     * 向JM发送账户状态
     */
    private fun sendAccountStatusToJM(show: Boolean, type: Int, pin: String?, content: String?) {
        // Without a context provider the tip update is dropped silently. Empty values are left out
        // of the map rather than sent as blanks.
        val contextProvider = getContextProvider()
        if (contextProvider != null) {
            val info: MutableMap<String, Any> = LinkedHashMap()
            if (!TextUtils.isEmpty(pin)) {
                info["param"] = pin!!
            }
            if (!TextUtils.isEmpty(content)) {
                info["content"] = content!!
            }
            contextProvider.updateJMWarnBar(myPin, show, type, info)
        }
    }

    private fun getConfigStyle(): Int {
        // Returns 1 when nothing is stored. handleAccountStyle maps 1 to the mix icon.
        return AppPreference.getInt(context, "key_attach_account_style", 1)
    }

    internal fun handleAccountStyle(style: Int) {
        // The button icon changes only in fallback mode, where the button exists. Style 1 shows
        // the mix icon and any other value shows the default icon.
        if (FallbackSwitch.downgradeDDTodoList()) {
            if (style == 1) {
                ViewUtils.setImageResource(ivSwitchAccountStyle, R.drawable.ic_account_style_mix)
            } else {
                ViewUtils.setImageResource(
                    ivSwitchAccountStyle,
                    R.drawable.ic_account_style_default
                )
            }
        }
        attachAccountHelper?.changeAccountStyle(style)
    }

    private fun setOnUserStatusPopListener() {
        // The dialog wrapper is created once and reused. Each resume registers it again under slot
        // 1.
        if (userStatusDialog == null) {
            userStatusDialog = WindowPopManager.createPopSingleDialog(
                UserStatusSwitchDialog(
                    mContext, myPin
                )
            )
        }
        WindowPopManager.setPopSingleDialog(1, userStatusDialog)
    }

    private fun removeOnUserStatusPopListener() {
        WindowPopManager.removePopSingleDialog(
            1,
            userStatusDialog
        )
    }

    private fun notifyClickEvent(type: Int) {
        //通知JM 动作
        val contextProvider = getContextProvider()
        if (contextProvider == null) {
            LogUtils.d(TAG, "notifyClickEvent provider is null type: $type")
            return
        }
        // The event is not sent if the activity is invalid, because the provider receives that
        // activity.
        if (UiUtils.isActivityInvalid(mActivity)) return
        contextProvider.onClickEvent(mActivity, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 监听外部广播
        chatBroadHelper = ChatBroadHelper(myPin)
        chatBroadHelper?.onCreate(activity)
        if (!isAttachAccount()) {
            EventDataSource.init()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, before the pop listener is registered again and
        // the account state is refreshed.
        AppConfig.getInst().clearAllChattingUser()
        setOnUserStatusPopListener()
        // 更新账号状态
        updateAccountState()
        // 切换到前台时同步模板
        syncTNTemplate()
    }

    override fun onStop() {
        super.onStop()
        // 取消监听外部广播
        chatBroadHelper?.onStop()
        // Undoes the registration made in onResume, so the dialog slot is held only while the
        // screen is started.
        removeOnUserStatusPopListener()
    }

    override fun onDestroy() {
        // Releases what onCreate, initView and initData set up. For the main account this includes
        // the attached-account registration and EventDataSource.
        super.onDestroy()
        // 取消监听用户状态
        removeStoreStatusUpdatedListener()
        // 取消监听外部广播
        chatBroadHelper?.onDestroy()
        statusHelper?.release()
        if (!isAttachAccount()) {
            accountViewModel?.unregisterBaseHelpInterface()
            EventDataSource.clear()
        }
        DDApp.getInstance().connectivityStateListener.removeNetworkListener(networkListener)
    }

    /**
     * 注册监听
     */
    private fun setStoreStatus() {
        // When this flag is on, store and violation status are neither shown nor listened to.
        if (FallbackSwitch.withJM6240("DDLimitUseDD")){
            return
        }
        val waiter = WaiterManager.getInstance().getWaiter(myPin)
        if (waiter != null) {
            val storeStatus = waiter.storeStatus
            llStatusBar.setStoreStatus(storeStatus)
            // The bar is first set from the current values, then kept in step by the waiter's
            // listeners. removeStoreStatusUpdatedListener drops those listeners in onDestroy.
            waiter.addStoreStatusUpdatedListener {
                llStatusBar.setStoreStatus(it)
            }
            val violationStatus = waiter.violationStatus
            llStatusBar.setViolationStatus(violationStatus)
            waiter.addViolationStatusUpdatedListener {
                llStatusBar.setViolationStatus(it)
            }
        }
    }

    /**
     * 取消注册监听
     */
    private fun removeStoreStatusUpdatedListener() {
        val waiter = WaiterManager.getInstance().getWaiter(myPin)
        waiter?.removeStoreStatusUpdatedListener()
        waiter?.removeViolationStatusUpdatedListener()
    }


    /**
     * 修改 用户点击的状态
     *
     * @param pin PIN
     * @param status 0：离线，其他：上线
     */
    internal fun changeUserStatus(pin: String, status : Int) {
        // Ignores other pins. When offline it shows a toast and changes nothing. Status 0 is
        // passed on as 12 and any other status as 11. Since the network is known to be up here,
        // neither value clears the PC icon.
        if (!LogicUtils.comparePins(myPin, pin)) {
            return
        }
        LogUtils.d(TAG, "关联账号会话列表页面点击切状态，status -》$status,0:offline 、1:online 、3:dnd ")
        if (!CommonUtil.isNetworkAvailable()) {
            ToastUI.showToast(R.string.error_msg_network_unavailable)
            return
        }
        val ruid = myPin
        if (ruid.isEmpty()) {
            return
        }

        if (status ==0) {
            setAccountState(12)
        } else {
            setAccountState(11)
        }

    }

    /**
     * 显示考试弹框
     */
    internal fun showExamDialog(targetPin: String, examUrl: String, hints: List<WaiterExamInfoRequest.Hint>) {
        // Does nothing while the dialog is showing, for attached accounts or for another pin. The
        // dialog is created once per fragment, and exposure is recorded on every show.
        if (examDialog?.isShowing == true || pageMode == 1) return
        if (!LogicUtils.comparePins(myPin, targetPin)) return
        if (examDialog == null) {
            context?.let { examDialog = ExamBottomDialog(it) }
        }
        examDialog?.apply {
            setContent(targetPin, examUrl, hints)
            StaticUtil.statExposure("Dongdong_Exam_Exposure", myPin)
            show()
        }
    }

    /**
     * 电脑端同步离线失败时提示更新
     */
    internal fun showSyncFailedDialog(pin: String) {
        // Shown only for this pin, only when this pin is the main account according to
        // SynergyUtils, and only with a valid activity.
        if (!LogicUtils.comparePins(myPin, pin)) return
        if (!SynergyUtils.isJmMainAccount(myPin)) return
        if (UiUtils.isActivityInvalid(activity)) return
        activity?.supportFragmentManager?.let { fragmentManager ->
            try {
                SyncLoginStatusWarningDialog.newInstance(
                    2,
                    "电脑端由于版本问题，未同步离线成功，请及时将电脑端更新至最新版本"
                ).show(fragmentManager, "sync_login_status_warning_dialog")
            } catch (e: Exception) {
                LogUtils.e(TAG, "showSyncFailedDialog", e)
            }
        }
    }

    /**
     * 接收PC 端全双工状态推动，
     * 修改现有的状态栏
     */
    internal fun dealPCOnlineNotify(pcState: Int) {
        // A PC state pushed while the waiter is not in state 1 or 3 is replaced by 0. For example,
        // a waiter in state 0 always shows icon 0.
        try {
            if (!isNeedChangePcOnlineStatus()) {
                setPcState(0)
                return
            }
            setPcState(pcState)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否在登录成功的时候 更新账号
     */
    private fun isNeedChangePcOnlineStatus(): Boolean {
        // With no waiter this returns false, so the PC icon is forced to 0.
        val waiter = WaiterManager.getInstance().getWaiter(myPin) ?: return false
        val state = waiter.state.state
        return state == 1 || state == 3
    }

    private fun statUserData() {
        // Skipped when the monitor is in fallback mode. Otherwise both table row counts are read
        // off the main thread.
        if (FallbackSwitch.downgradeAddUserDataMonitor()) return
        DDThreadFactory.obtainThreadDispatcher().execute {
            statChatCount("CHAT_LIST_TABLE", "conversationCount")
            statChatCount("chat_message", "messageSumCount")
        }
    }

    //同步tn模版，间隔至少半个小时
    private var lastTimeSyncTNTemplates: Long = -1
    private fun syncTNTemplate() {
        if (TNDowngrade.isDowngrade()) return
        // 1800000 ms is 30 minutes. The start value -1 lets the first resume sync. For example, a
        // resume 10 minutes after a sync is skipped, and one at 31 minutes syncs. The timestamp
        // belongs to this fragment instance only.
        if (System.currentTimeMillis() - lastTimeSyncTNTemplates < 1800000) return
        lastTimeSyncTNTemplates = System.currentTimeMillis()
        TNTemplateCache.getInstance().sync(context, "DongdongChat_Reception", "")
    }

    private fun statChatCount(table: String, action: String) {
        // Counts the rows of the given table for this pin and reports the count under the action
        // name.
        val conversationCount = ChatDbHelper.queryTableRowCount(table, myPin)
        val info: MutableMap<String, Any> = HashMap()
        info["count"] = conversationCount
        KfBizMonitorHelper.monitorDatabase(action, myPin, info)
    }

    /**
     * 待办更新
     */
    internal fun updateTodoCount(data: GetTodoCountResponse) {
        // The badge shows only for a positive pending count. Zero or a negative count hides it.
        val hasPending = data.pending > 0
        ViewUtils.setViewVisible(ivTodoListBadge, hasPending)
    }

}
