/*
 * Hosts a tabbed quick-reply panel: a three-tab strip over a ViewPager2 whose pages are
 * QuickReplyFragment instances for personal replies, team replies and, for valid stores only,
 * quick cards. The constructor inflates the layout and wires the tab, edit and refresh clicks, but
 * no page exists until init() adds the fragments, notifies the adapter and restores the last page
 * saved for this account and chat partner. Swiping is turned off, so pages change only through tab
 * clicks or setCurrentItem, and the page-change callback keeps the tab highlight in step. A
 * persisted MMKV flag decides whether the card tab's "new" badge is shown.
 */
package jd.dd.waiter.v3.reply

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import jd.dd.waiter.R
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener
import jd.dd.waiter.ui.widget.StatHelper
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.adapters.DDFragmentPageAdapter
import jd.dd.waiter.v3.chatting.IChattingShareContext
import jd.dd.waiter.v3.utils.ToastUI
import storage.MMKVManager

class QuickReplyBoard(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG="QuickReplyBoard"
        /**
         * MMKV key for the flag that stays false until the card tab is first clicked; while it is
         * false the card tab shows its "new" badge.
         */
        const val HAS_SHOW_QUICK_CARD_NEW_TIPS = "hasShowQuickCardTabTips"
    }
    private val adapter: DDFragmentPageAdapter
    private val personTab: TextView
    private val teamTab: TextView
    private val cardTab: TextView
    private val personTabIcon: ImageView
    private val teamTabIcon: ImageView
    private val cardTabIcon: ImageView
    private val viewPager: ViewPager2
    private val llCard: LinearLayout
    /**
     * Set by init(); together with chattingAppPin it is the key for looking up the last selected
     * page, and it is also passed with every click statistic.
     */
    private var myPin: String? = ""
    private var chattingAppPin: String? = ""
    private val cardNew:ImageView

    private var shareContext: IChattingShareContext? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        id = R.id.dd_quick_reply_container
        // Inflated without attaching so the fields can be bound first; the view is added to this
        // FrameLayout once the listeners are set up.
        val contentView = LayoutInflater.from(context).inflate(R.layout.dd_quick_reply_board, this, false)
        viewPager = contentView.findViewById<View>(R.id.quick_reply_vp) as ViewPager2
        // The context must be a FragmentActivity because the page adapter builds fragments from
        // it; any other context throws ClassCastException here.
        adapter = DDFragmentPageAdapter(context as FragmentActivity)
        viewPager.adapter = adapter
        personTab = contentView.findViewById<View>(R.id.quick_reply_tab_person_tv) as TextView
        teamTab = contentView.findViewById<View>(R.id.quick_reply_tab_team_tv) as TextView
        cardTab = contentView.findViewById<View>(R.id.quick_reply_tab_card_tv) as TextView
        personTabIcon = contentView.findViewById<View>(R.id.quick_reply_tab_person_iv) as ImageView
        teamTabIcon = contentView.findViewById<View>(R.id.quick_reply_tab_team_iv) as ImageView
        cardTabIcon = contentView.findViewById<View>(R.id.quick_reply_tab_card_iv) as ImageView
        llCard = contentView.findViewById<View>(R.id.quick_reply_tab_card_ll) as LinearLayout
        cardNew = contentView.findViewById<View>(R.id.iv_card_new) as ImageView
        // Keeps the tab highlight in step with the page whenever the page changes, including the
        // jump made by loadSelectedPage().
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                changeTabUI(position)
            }
        })
        // Swiping is off, so a page is reached only by clicking its tab or by setCurrentItem.
        viewPager.isUserInputEnabled = false

        initListener(contentView)
        addView(contentView)
    }

    /**
     * Must be called once after construction, before any tab, edit or refresh click has pages to
     * act on. Pages 0 and 1 always exist, and page 2 exists only for a valid store.
     */
    fun init(
        myPin: String,
        appPin: String,
        toAppId: String,
        venderId: String,
        shareContext: IChattingShareContext?,
        listener: OnPhaseItemClickListener
    ) {
        this.myPin = myPin
        chattingAppPin = appPin
        this.shareContext = shareContext

        // page 0: personal replies
        adapter.addFragment {
            QuickReplyFragment.newInstance(myPin, appPin, toAppId, venderId, 0).apply {
                setQuickReplySelectedListener(listener)
                this.shareContext = shareContext
            }
        }
        // page 1: team replies
        adapter.addFragment {
            QuickReplyFragment.newInstance(myPin, appPin, toAppId, venderId, 1).apply {
                setQuickReplySelectedListener(listener)
                this.shareContext = shareContext
            }
        }
        addQuickCardFragment(myPin, appPin, toAppId, venderId, listener)
        // Runs after every page is added so the pager sees the final page count in one update.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        // Runs last because its range check depends on itemCount, which already includes the card
        // page if it was added.
        loadSelectedPage()
    }

    private fun addQuickCardFragment(
        myPin: String,
        appPin: String,
        toAppId: String,
        venderId: String,
        listener: OnPhaseItemClickListener
    ) {
        // For a store that fails this check, the card tab row and its badge are hidden and no
        // third page is added, so the pager holds only two pages.
        if(WaiterManager.getInstance().isValidStore(myPin)){
            ViewUtils.setViewVisible(llCard, true)
            if(!hasShowQuickCardNewTips()){
                ViewUtils.setViewVisible(cardNew, true)
            }else{
                ViewUtils.setViewVisible(cardNew, false)
            }
            // page 2: quick cards
            adapter.addFragment {
                QuickReplyFragment.newInstance(myPin, appPin, toAppId, venderId, 2).apply {
                    setQuickReplySelectedListener(listener)
                }
            }
        }else{//不展示
            LogUtils.e(TAG, "addQuickCardFragment is not pop")
            ViewUtils.setViewVisible(llCard, false)
            ViewUtils.setViewVisible(cardNew, false)
        }
    }

    private fun loadSelectedPage() {
        val selectedPage = LastQuickReplyUtils.getSelectedPage(myPin, chattingAppPin)
        var page = selectedPage
        // A missing value (-1) or a page that no longer exists falls back to the personal tab; for
        // example, a saved 2 with only two pages added gives 2 >= 2, so page 0 is used.
        if (selectedPage == -1 || page >= adapter.itemCount) {
            page = 0
        }
        viewPager.setCurrentItem(page, false)
    }

    private fun initListener(view: View) {
        val ownTab = view.findViewById<View>(R.id.dd_quick_reply_own_tab_group)
        // Each tab click sets the page and also updates the highlight directly, then records a
        // click statistic.
        ownTab.setOnClickListener {
            viewPager.currentItem = 0
            changeTabUI(0)
            statClick("Dongdong_QuickReply_Own")
        }
        val teamTab = view.findViewById<View>(R.id.dd_quick_reply_team_tab_group)
        teamTab.setOnClickListener {
            viewPager.currentItem = 1
            changeTabUI(1)
            statClick("Dongdong_QuickReply_Team")
        }
        val cardTab = view.findViewById<View>(R.id.quick_reply_tab_card_ll)
        cardTab.setOnClickListener {
            // This row is hidden when no card page exists, so this click is only reachable when
            // page 2 is present.
            viewPager.currentItem = 2
            changeTabUI(2)
            hideCardNewTips()
            statClick("Dongdong_QuickReply_Card")
        }
        val edit = view.findViewById<View>(R.id.dd_quick_reply_edit)
        edit.setOnClickListener {
            // Team replies (page 1) cannot be edited and get a toast, personal replies (page 0)
            // open the editor, and any other page gets a different toast. The edit click statistic
            // is recorded in every case.
            if (viewPager.currentItem == 1) {
                ToastUI.showToast(R.string.dd_team_repty_unable_edit)
                mta("Dongdong_ChatScreen_EditTeamShortcutPhraseSettingButton")
            } else if (viewPager.currentItem == 0) {
                DDUIHelper.openEditQuickReplayActivity(context, myPin)
                mta("Dongdong_ChatScreen_EditPersonalShortcutPhraseSettingButton")
            }else{
                ToastUI.showToast(R.string.dd_tab_reply_unable_edit)
            }
            statClick("Dongdong_QuickReply_Edit")
        }
        val refresh = view.findViewById<View>(R.id.dd_quick_reply_refresh)
        refresh.setOnClickListener {
            // Only a QuickReplyFragment can be refreshed, and the refresh statistic is recorded
            // only when one was found for the current page.
            val fragment = adapter.getFragment(viewPager.currentItem)
            if (fragment is QuickReplyFragment) {
                fragment.doRefresh()
                statClick("Dongdong_QuickReply_Refresh")
            }
        }
    }


    private fun statClick(event: String) {
        // A missing session id is sent as an empty string.
        StaticUtil.statClick(event, myPin, StatHelper.getSid(shareContext) ?: "")
    }

    /**
     * Exactly one tab pair is selected for 0, 1 or 2. For example, index 1 selects only the team
     * text and icon, and any other index clears all three.
     */
    private fun changeTabUI(index: Int) {
        personTab.isSelected = index == 0
        personTabIcon.isSelected = index == 0

        teamTab.isSelected = 1 == index
        teamTabIcon.isSelected = 1 == index

        cardTab.isSelected = 2 == index
        cardTabIcon.isSelected = 2 == index
    }

    private fun mta(eventId: String) {
        StaticUtil.onEvent(context, eventId, null, "Dongdong_ChatScreen")
    }

    private fun hasShowQuickCardNewTips(): Boolean {
        // Reads from the default MMKV instance, so the flag persists across boards and app
        // restarts; an unset key counts as not yet shown.
        val mmkv = MMKVManager.getInstance().defaultMMKV
        return mmkv.getBoolean(HAS_SHOW_QUICK_CARD_NEW_TIPS, false)
    }
    private fun setHasShowQuickCardNewTips() {
        val mmkv = MMKVManager.getInstance().defaultMMKV
        mmkv.putBoolean(HAS_SHOW_QUICK_CARD_NEW_TIPS,true)
    }
    /**
     * Hides the badge now and records the flag so that later boards start with it hidden.
     */
    private fun hideCardNewTips(){
        ViewUtils.setViewVisible(cardNew, false)
        setHasShowQuickCardNewTips()
    }
}
