/*
 * Shows quick-reply phrases as a list of groups beside the phrases of the selected group, in one
 * of three modes (person, team or card) set by the "type" argument. bindPresenter picks a
 * presenter from that type. loadData asks it for cached data, and it answers through loadSucceed
 * or loadFailed, which either fill the lists or show the blank layout. Tapping a group swaps the
 * phrase list. Tapping a phrase either opens a card preview or passes the phrase to the listener
 * set by setQuickReplySelectedListener. bindPresenter reads myPin, appPin and type, so
 * initArguments must have run before it.
 */
package jd.dd.waiter.v3.reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imui.utils.RecyclerViewUtils
import com.jd.sdk.imui.utils.ViewUtils
import jd.dd.database.entities.DDMallShortCutsChild
import jd.dd.database.entities.DDMallShortCutsGroup
import jd.dd.repository.QuickReplyRepo
import jd.dd.utils.CollectionUtils
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.R
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.ui.quickreplay.QuickReplyDataUtils
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener
import jd.dd.waiter.ui.widget.StatHelper
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.v2.base.AbstractFragment
import jd.dd.waiter.v3.chatting.IChattingShareContext
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.launch

class QuickReplyFragment : AbstractFragment<QuickReplyContract.Presenter>(), QuickReplyContract.View {
    /**
     * Matches TYPE_PERSON, TYPE_TEAM or TYPE_CARD. It decides the presenter, the adapter's
     * behaviour, the empty-state texts and the type value handed to the listener.
     */
    private var type = 0
    private lateinit var myPin: String
    private lateinit var appPin: String
    private lateinit var toAppId: String
    private lateinit var venderId: String
    private lateinit var groupView: RecyclerView
    private lateinit var childView: RecyclerView
    /**
     * Holds a group id, not a list position. loadSucceed falls back to it when there is no
     * last-used record, and clickContent uses it to find the current group.
     */
    private var selectGroupId = 0
    private lateinit var groupAdapter: QuickReplyGroupAdapter
    private lateinit var childAdapter: QuickReplyChildAdapter
    private lateinit var emptyTextView: TextView
    private lateinit var emptyButton: TextView
    var shareContext: IChattingShareContext? = null
    /**
     * Receives only non-card phrase clicks. While it is null, such a click just records
     * statistics.
     */
    private var listener: OnPhaseItemClickListener? = null

    private lateinit var loading: View
    private lateinit var container: View

    override fun getLayoutId(): Int {
        return R.layout.jd_dd_waiter_fragment_quick_reply
    }

    /**
     * A missing Bundle or key gives "" or 0, so a fragment built without newInstance runs in
     * person mode with empty ids.
     */
    override fun initArguments(arguments: Bundle?) {
        myPin = arguments?.getString("pin") ?: ""
        appPin = arguments?.getString("appPin") ?: ""
        toAppId = arguments?.getString("toAppId") ?: ""
        venderId = arguments?.getString("venderId") ?: ""
        type = arguments?.getInt("type") ?: 0
    }

    override fun initView() {
        groupView = findViewById(R.id.quick_reply_group_rv) as RecyclerView
        groupView.layoutManager = LinearLayoutManager(context)
        groupView.setHasFixedSize(true)
        groupAdapter = QuickReplyGroupAdapter()
        groupView.adapter = groupAdapter
        // Each group row carries its DDMallShortCutsGroup in the view tag. A row whose tag is null
        // is ignored.
        RecyclerViewUtils.setOnItemClickListener(groupView) { view, _ ->
            val group = view.tag as DDMallShortCutsGroup?
            group?.let { doSelectGroup(it) }
        }
        childView = findViewById(R.id.quick_reply_child_rv) as RecyclerView
        childView.layoutManager = LinearLayoutManager(context)
        // The adapter takes type when it is built, so type must already hold the argument value
        // when initView runs.
        childAdapter = QuickReplyChildAdapter(type, object : QuickReplyChildAdapter.OnItemClickListener {
            override fun onContentClick(child: DDMallShortCutsChild) {
                clickContent(child)
            }

            override fun onSendClick(child: DDMallShortCutsChild) {
                statClick("Dongdong_QuickReply_CardSend")
                QuickReplyDataUtils.sendQuickCard(lifecycleScope, myPin, appPin, toAppId, venderId, child, null, null)
            }
        }).also {
            it.setInfo(myPin)
        }
        childView.adapter = childAdapter
        loading = findViewById(R.id.quick_reply_loading)
        container = findViewById(R.id.quick_reply_container)
    }

    /**
     * In card mode a tap only previews the card; sending goes through onSendClick. In the other
     * modes the phrase, its group and the converted type go to the listener. Then the click is
     * counted, and unless the downgrade flag is set, a track report is launched in lifecycleScope.
     */
    private fun clickContent(child: DDMallShortCutsChild) {
        if (isCard()) {
            val sid = StatHelper.getSid(shareContext)
            QuickReplyDataUtils.showPreviewDialog(myPin, appPin, toAppId, venderId, sid, child, childFragmentManager, null)
            statClick("Dongdong_QuickReply_CardView")
        } else {
            // Can be null when no group has selectGroupId; the listener receives that null.
            val group = groupAdapter.findGroupById(selectGroupId)
            listener?.onItemClick(child, group, convertType(type))
            statClick(if (isTeam()) "Dongdong_QuickReply_TeamSend" else "Dongdong_QuickReply_OwnSend")

            // 上报埋点
            if (!FallbackConfig.downgradePhraseTrackReport()) {
                // Without a share context, the chat uid and the sid are reported as "".
                val info = shareContext?.info()
                lifecycleScope.launch {
                    QuickReplyRepo.reportPhraseTrack(
                        myPin, venderId, info?.getmCurrentChattingUID() ?: "",
                        StatHelper.getSid(shareContext) ?: "",
                        "点击", if (isTeam()) "团队" else "个人",
                        child.content ?: "", selectGroupId, child.remark,
                    )
                }
            }
        }
    }

    override fun loadData() {
        mPresenter.loadCache(false)
    }

    /**
     * A null or empty list shows the "no data" texts rather than the failure texts. The group is
     * picked by id, taken from lqr or else from selectGroupId, and falls back to the first group.
     * Example: groups 5 and 7, lqr null, selectGroupId 0; findGroupById(0) finds nothing, so group
     * 5 is selected.
     */
    override fun loadSucceed(groups: List<DDMallShortCutsGroup>?, lqr: LastQuickReplyEntity?) {
        if (CollectionUtils.isListEmpty(groups)) {
            updateEmptyInfo(false)
            showBlankLayout()
            return
        }
        hideBlankLayout()
        groupAdapter.setData(groups!!)
        val id = lqr?.getGroupId() ?: selectGroupId
        val group = groupAdapter.findGroupById(id)
        doSelectGroup(group ?: groups[0])
        // Runs after doSelectGroup, so the phrase position is looked up among the phrases of the
        // group just selected.
        lqr?.let {
            positioning(it.getGroupId(), it.getQuickReplyId())
        }
    }

    /**
     * Sets the id, the highlight and the phrase list together, so the three always describe the
     * same group.
     */
    private fun doSelectGroup(group: DDMallShortCutsGroup) {
        selectGroupId = group.groupid
        groupAdapter.select(group.groupid)
        childAdapter.setData(group.sps)
    }

    override fun loadFailed(msg: String?) {
        updateEmptyInfo(true)
        showBlankLayout()
    }

    /**
     * The text and button views set up here are used by every updateEmptyInfo call, so this must
     * run before loadSucceed or loadFailed reach the blank layout.
     */
    override fun setBlankLayout() {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_quick_reply_error, mNoDataLayout, false)
        emptyTextView = inflate.findViewById(R.id.quick_reply_empty_text)
        emptyButton = inflate.findViewById(R.id.quick_reply_empty_add_btn)
        updateEmptyInfo(false)
        mNoDataLayout.addView(inflate)
    }

    /**
     * Team and card modes hide the button and show only a failure or no-data text. Person mode
     * shows the button as retry (presenter refresh) after a failure, or as "add" (opens the edit
     * screen) when there is no data. Each call replaces the button's click listener.
     */
    private fun updateEmptyInfo(fromLoadFailed: Boolean) {
        if (isTeam() || isCard()) {
            emptyButton.visibility = View.GONE
            if (fromLoadFailed) {
                ViewUtils.setText(emptyTextView, R.string.jd_dd_waiter_quick_reply_load_failed)
            } else {
                if (isTeam()) {
                    ViewUtils.setText(emptyTextView, R.string.jd_dd_waiter_quick_reply_shop_no_data)
                } else {
                    ViewUtils.setText(emptyTextView, R.string.jd_dd_waiter_quick_reply_user_no_data)
                }
            }
        } else {
            emptyButton.visibility = View.VISIBLE
            if (fromLoadFailed) {
                ViewUtils.setText(emptyButton, R.string.jd_dd_waiter_try_again)
                ViewUtils.setText(emptyTextView, R.string.jd_dd_waiter_quick_reply_load_failed)
                emptyButton.setOnClickListener {
                    mPresenter?.refresh()
                }
            } else {
                ViewUtils.setText(emptyButton, R.string.jd_dd_waiter_quick_text_to_add)
                ViewUtils.setText(emptyTextView, R.string.jd_dd_waiter_quick_reply_user_no_data2)
                emptyButton.setOnClickListener {
                    DDUIHelper.openEditQuickReplayActivity(context, myPin)
                }
            }
        }
    }

    private fun isCard(): Boolean {
        return type == TYPE_CARD
    }

    private fun isTeam(): Boolean {
        return type == TYPE_TEAM
    }

    /**
     * Keeps 0 and 1 and maps every other value to 2. Example: type 5 gives 2.
     */
    private fun convertType(type: Int): Int {
        return when (type) {
            0 -> {
                0
            }
            1 -> {
                1
            }
            else -> 2
        }
    }

    /**
     * Scrolls so that the item at position sits at the top of the list. Any exception, such as a
     * missing or non-linear layout manager, is swallowed and the list stays where it is.
     */
    private fun moveToPosition(recyclerView: RecyclerView, position: Int) {
        try {
            val layoutManager = (recyclerView.layoutManager as LinearLayoutManager?)!!
            layoutManager.scrollToPositionWithOffset(position, 0)
            layoutManager.stackFromEnd = false
        } catch (e: Exception) {
        }
    }

    /**
     * 定位到上次选中位置
     */
    private fun positioning(groupId: Int, quickReplayId: Int) {
        // Both positions are read now from the adapters' current data, not when the delayed scroll
        // runs.
        val groupPosition = groupAdapter.getGroupPosition(groupId)
        val childPosition = childAdapter.getChildPosition(quickReplayId)
        // 稍作延迟后再滚动到对应位置
        mRootView.postDelayed({
            moveToPosition(groupView, groupPosition)
            moveToPosition(childView, childPosition)
        }, 10)
    }

    /**
     * Only the exact team or card values get their own presenter; every other type value,
     * including unknown ones, gets the person presenter. Only the card presenter receives
     * lifecycleScope.
     */
    override fun bindPresenter(): QuickReplyContract.Presenter {
        return if (isTeam()) {
            QuickReplyTeamPresenter(myPin, appPin, this)
        } else if (isCard()) {
            QuickReplyCardPresenter(myPin, appPin, this, lifecycleScope)
        } else {
            QuickReplyPersonPresenter(myPin, appPin, this)
        }
    }

    fun setQuickReplySelectedListener(listener: OnPhaseItemClickListener) {
        this.listener = listener
    }

    private fun statClick(event: String) {
        StaticUtil.statClick(event, myPin, StatHelper.getSid(shareContext))
    }

    /**
     * Does nothing while the presenter is null.
     */
    fun doRefresh() {
        mPresenter?.refresh()
    }

    override fun showRefreshResultToast(success: Boolean) {
        if (success) {
            ToastUI.showSuccess(R.string.jd_dd_waiter_quick_reply_load_success)
        } else {
            ToastUI.showFailure(R.string.jd_dd_waiter_quick_reply_load_failed)
        }
    }

    /**
     * Loading and content are toggled together, so exactly one of them is visible; hideLoading
     * reverses this.
     */
    override fun showLoading() {
        ViewUtils.setViewVisible(loading, true)
        ViewUtils.setViewVisible(container, false)
    }

    override fun hideLoading() {
        ViewUtils.setViewVisible(loading, false)
        ViewUtils.setViewVisible(container, true)
    }

    companion object {
        const val TYPE_PERSON = 0
        const val TYPE_TEAM = 1
        const val TYPE_CARD = 2
        /**
         * The keys written here are the ones initArguments reads. A type outside 0–2 gives the
         * person presenter but is converted to 2 for the listener.
         */
        fun newInstance(pin: String, appPin: String, toAppId: String, venderId: String, type: Int): QuickReplyFragment {
            val args = Bundle()
            args.putString("pin", pin)
            args.putString("appPin", appPin)
            args.putString("toAppId", toAppId)
            args.putString("venderId", venderId)
            args.putInt("type", type)
            val fragment = QuickReplyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
