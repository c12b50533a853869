/*
 * Shows one message category's list in a pull-to-refresh, paged RecyclerView, with a filter popup,
 * an all-read button, click routing and exposure tracking. The category comes from the
 * "categoryNew" argument. initView wires the adapter, popup and listeners, then asks the presenter
 * for the first page. The presenter answers through updateUi, whose isLoadMore flag says whether
 * to append or replace. Every request sends the current category and selectedFilters, so filter
 * changes must store selectedFilters before the list is reloaded.
 */
package com.jm.message.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding3.view.clicks
import com.weltetia.sdk.perfmonitor.PerfMonitor
import com.jm.message.R
import com.jm.message.adapter.JMMessageOrderAdapter
import com.jm.message.contract.JMMessageOrderContract
import com.jm.message.databinding.JmFragmentMessageOrderBinding
import com.jm.message.entity.JMMultiItem
import com.jm.message.entity.MessageCategoryDtoViewBean
import com.jm.message.entity.MessageOrderListResponse.MessageInfoData
import com.jm.message.model.MessageOrderRepository
import com.jm.message.presenter.JMMessageOrderPresenter
import com.jm.message.push.PushHelper
import com.jm.message.ui.pop.JMMessageOrderFilterPopup
import com.jm.performance.buried.VmpReporter
import com.jm.performance.dao.inner.BuriedBiz
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.view.LoadMoreView
import com.obdanor.app.JmAppProxy
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualReq
import com.obdanor.mutual.MutualRouter
import com.obdanor.redirect.ProtocolResolver
import com.obdanor.util.ListScrollTracker
import com.meltatix.base.fragment.JMBaseFragment
import com.meltatix.utils.CommonUtils
import com.jd.jmworkstation.jmview.ToastUtils2
import org.json.JSONException
import org.json.JSONObject
import tv.sydedex.media.plugin.player.DPIUtil
import java.util.concurrent.TimeUnit

class JMMessageOrderFragment : JMBaseFragment<JMMessageOrderContract.Presenter>(),
    JMMessageOrderContract.OrderView {

    /**
     * Assigned in getLayoutView and null before it, so every view access goes through a safe call.
     */
    private var binding: JmFragmentMessageOrderBinding? = null

    private var adapter: JMMessageOrderAdapter? = null
    private var filterPopup: JMMessageOrderFilterPopup? = null
    /**
     * Cached category entry; findCategoryBean replaces it only when a matching entry is found,
     * otherwise the last value stays.
     */
    private var selectedCategory: MessageCategoryDtoViewBean? = null
    /**
     * Null until the popup confirms or resetFilter runs; sent with every list request, and
     * onPopupDismiss turns the filter button blue when it holds at least one id.
     */
    private var selectedFilters: List<String>? = null
    private var fromPage: String? = null
    private var exposureTracker: ListScrollTracker? = null
    private val fragmentName = "com.jm.message.ui.fragment.JMMessageOrderFragment"

    /**
     * Each call adds another decoration, and initView calls it once; every row, the first
     * included, gets a 12dp top gap.
     */
    private fun addItemDecoration() {
        val dip12 = DPIUtil.dip2px(context, 12f)
        binding?.recyclerList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                outRect.top = dip12
            }
        })
    }

    private fun onFilterClick(view: View) {
        // Returns before tracking or showing anything when the popup reports it was recently
        // dismissed.
        if (filterPopup?.isRecentlyDismissed() == true) return
        JdmaTracker.sendEventWithPageParams(
                mContext, "messagescreen_click", JdmaTracker.toParamArray(
                TrackParam.of(
                    "jm_xiaoxihezi_msg_new_lv1_type",
                    category
                ),  // 消息类型一级标签：order、warning、shop
                TrackParam.of("jm_xiaoxihezi_Msg_Time", System.currentTimeMillis())
            ), pageID, null
        )
        filterPopup?.show(binding?.divider)
        // The popup gets a freshly looked-up category entry each time it opens, after show.
        filterPopup?.updateCategory(findCategoryBean())
        // 筛选按钮变蓝
        binding?.backImage?.imageTintList = ColorStateList.valueOf(Color.parseColor("#3768FA"))
        binding?.emptyText?.setTextColor(Color.parseColor("#3768FA"))
    }

    /**
     * Falls back to the cached selectedCategory when the repository service, its setting or the
     * category list is null. Otherwise it caches and returns the first entry whose categoryNew
     * equals category. For example, category "order" and list [warning, order] caches the second
     * entry; with no match the previous cache is returned.
     */
    private fun findCategoryBean(): MessageCategoryDtoViewBean? {
        val all = JmAppProxy.getService(MessageOrderRepository::class.java)
            ?.getSetting()
            ?.messageCategoryDtoList ?: return selectedCategory
        for (item in all) {
            if (item.categoryNew == category) {
                selectedCategory = item
                break
            }
        }
        return selectedCategory
    }

    private var category: String? = null

    /**
     * Paging cursor: "-1" when the adapter has zero items, otherwise the msgId of the last row.
     * Rows with a null itemObj yield null, and so does a null adapter, because its itemCount check
     * is not true.
     */
    private fun getLastMsgId(): String? {
        var message: String? = null
        if (adapter?.itemCount == 0) {
            message = "-1"
        } else {
            adapter?.data?.lastOrNull()?.let { item ->
                (item as JMMultiItem<MessageInfoData?>).itemObj?.let {
                    message = it.msgId
                }
            }
        }
        return message
    }

    /**
     * Pull-to-refresh reloads the first page with the current category and filters.
     */
    private fun refreshList() {
        mPresenter?.toggleSubscribe(this.category, this.selectedFilters)
    }

    private fun loadMore() {
        mPresenter?.loadOrderList(
            getLastMsgId(),
            category,
            selectedFilters
        )
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // category must be read from the arguments before findCategoryBean, because the lookup
        // matches on it; the popup is built after selectedCategory is resolved.
        super.initView()
        // 带导航栏时使用白色背景
        if (arguments?.getBoolean("needbar", false) == true) {
            binding?.root?.setBackgroundColor(Color.WHITE)
        }
        this.category = arguments?.getString("categoryNew")
        // 初始化一级分类，用于未读红点和筛选弹窗
        selectedCategory = findCategoryBean()
        // The dot shows only when unread compares greater than zero; a null entry or a null unread
        // hides it.
        if (selectedCategory?.unread?.compareTo(0) == 1) {
            binding?.unreadDot?.visibility = View.VISIBLE
        } else {
            binding?.unreadDot?.visibility = View.GONE
        }
        this.fromPage = arguments?.getString("from_page")
        val x = JMMessageOrderAdapter()
        this.adapter = x
        binding?.recyclerList?.adapter = x
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        binding?.refreshLayout?.setOnRefreshListener { refreshList() }
        binding?.refreshLayout?.setColorSchemeResources(R.color.jm_message_blue)

        // Requests the next page using the last row's msgId as the cursor.
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        // An empty text argument makes createEmptyView fall back to the jm_message_empty string.
        adapter?.setEmptyView(
            createEmptyView(
                context,
                binding?.recyclerList, ""
            )
        )

        // 列表间距与筛选弹窗
        addItemDecoration()
        // Stays null when there is no context, and then every filter call below is skipped.
        filterPopup =
            context?.let { JMMessageOrderFilterPopup(it, selectedCategory) }
        binding?.headerLayout?.setOnClickListener { onFilterClick(it) }
        binding?.backImage?.imageTintList =
            ColorStateList.valueOf(Color.parseColor("#FF595959"))
        filterPopup?.setOnDismissListener { onPopupDismiss() }
        // On confirm, a count of 3 shows "筛选(3)" in blue, and 0 shows plain "筛选" with the colour
        // left to onPopupDismiss. A null count leaves the label alone. The ids are then stored and
        // the first page reloaded.
        filterPopup?.listener = object : JMMessageOrderFilterPopup.OnConfirmListener {
            override fun onConfirm(filterIds: List<String>?) {
                val count = filterPopup?.getSelectedCount()
                if (count != null) {
                    if (count <= 0) {
                        binding?.emptyText?.text = "筛选"
                    } else {
                        binding?.emptyText?.text = String.format("筛选(%s)", "$count")
                        binding?.backImage?.imageTintList =
                            ColorStateList.valueOf(Color.parseColor("#3768FA"))
                        binding?.emptyText?.setTextColor(Color.parseColor("#3768FA"))
                    }
                }
                selectedFilters = filterIds
                mPresenter?.toggleSubscribe(category, selectedFilters)
            }
       }

        // 全部已读点击，2 秒内防重复点击
        binding?.countText?.clicks()
            ?.throttleFirst(2, TimeUnit.SECONDS)
            ?.subscribe {
                JdmaTracker.sendClick(mContext, "allread_click", null, pageID, null, null, null)
                // Only the category is sent; the current filters are not part of this request.
                mPresenter?.subscribe(category)
            }
        // 性能监控：列表请求开始
        PerfMonitor.getInstance().onRequest(
            fragmentName,
            "dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgListForPage"
        )
        // First page request; PerfMonitor's onRequest above pairs with onResponse and onRender in
        // updateUi.
        mPresenter?.toggleSubscribe(category, selectedFilters)
        // 列表曝光埋点
        exposureTracker = ListScrollTracker().apply { bindRecyclerView(binding?.recyclerList) }
        exposureTracker?.setListener(createExposureListener())
        setItemClickListener()
    }

    /**
     * lastClickTime belongs to this listener and is updated even for ignored taps. Taps at 0, 300
     * and 900 ms: the first passes (interval measured from 0), the second is dropped (300 < 500)
     * and the third passes (600). Steady fast tapping keeps being dropped, whatever the row.
     */
    private fun setItemClickListener() {
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            private var lastClickTime: Long = 0
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                val now = System.currentTimeMillis()
                val interval = now - lastClickTime
                lastClickTime = now
                if (interval < 500) return
                val item = this@JMMessageOrderFragment.adapter?.data?.getOrNull(position) ?: return
                @Suppress("UNCHECKED_CAST")
                val multiItem = item as JMMultiItem<MessageInfoData>
                val sysMessage = multiItem.itemObj ?: return
                // 1. Flutter 协议优先 2. native (api+param) 3. mutual-link
                val mutualReq = resolveMutualReq(sysMessage)
                if (mutualReq != null) {
                    openMessageDetail(multiItem, sysMessage, mutualReq)
                } else if (!TextUtils.isEmpty(sysMessage.protocolId)) {
                    // Without a network the protocol is not resolved and a toast is shown instead.
                    if (!CommonUtils.isNetworkAvailable(mContext)) {
                        ToastUtils2.show(activity, getString(R.string.jm_message_no_network))
                    } else {
                        ProtocolResolver.newInstance().resolve(
                            activity,
                            sysMessage.protocolId,
                            0,
                            "Dongdong_MessageDetail_Card",
                            pageID,
                            "${this@JMMessageOrderFragment.category}_${multiItem.itemType}_${sysMessage.msgId}",
                            "MessageDetail"
                        )
                    }
                }
                // Sent for every handled tap, whichever route was taken.
                JdmaTracker.sendEventWithPageParams(
                    mContext, "messagedetail_click",
                    JdmaTracker.toParamArray(
                        TrackParam.of("Msg_Pinid", sysMessage.msgType),
                        TrackParam.of("msgid", sysMessage.msgId),
                        TrackParam.of(
                            "jm_xiaoxihezi_msg_new_lv1_type",
                            this@JMMessageOrderFragment.category
                        ),
                        TrackParam.of("jm_xiaoxihezi_Msg_Time", System.currentTimeMillis()),
                        TrackParam.of("bizData", sysMessage.bizData)
                    ),
                    pageID, null
                )
                // msgType is turned into a string by concatenation; the row position is passed
                // along, and showTab takes a position and marks that row read.
                mPresenter?.updateSubscribe(
                    "" + sysMessage.msgType, sysMessage.msgcategory,
                    sysMessage.msgId, sysMessage.venderMsgId, position
                )
            }
        })
    }

    /**
     * Precedence is the parsed Flutter protocol, then api with param, then mutualLinkId used as
     * the api with mutualLinkAppParam; null when none applies. For example, an empty api and
     * mutualLinkId "a" build a request with api "a".
     */
    private fun resolveMutualReq(data: MessageInfoData): MutualReq? {
        PushHelper.parseFlutterProtocol(data.flutterProtocal)?.let { return it }
        val api = data.api
        val param = data.param
        if (!TextUtils.isEmpty(api)) {
            return MutualReq.newBuilder().setApi(api).setParam(param).build()
        }
        val mutualLinkId = data.mutualLinkId
        val mutualLinkAppParam = data.mutualLinkAppParam
        if (!TextUtils.isEmpty(mutualLinkId)) {
            return MutualReq.newBuilder().setApi(mutualLinkId).setParam(mutualLinkAppParam).build()
        }
        return null
    }

    private fun openMessageDetail(
        item: JMMultiItem<MessageInfoData>, data: MessageInfoData, req: MutualReq
    ) {
        // The record carries the click id, category, item type, msgId and page ID along with the
        // dispatched request.
        val record = MutualRecord.newBuilder().setClickId("Dongdong_MessageDetail_Card").setClickParams(
            TrackParam.of("category", data.msgcategory),
            TrackParam.of("itemType", item.itemType.toString()),
            TrackParam.of("msgId", data.msgId.toString())
        ).setPageId(pageID).build()
        MutualRouter.dispatch(context, req, record)

        // Runs after dispatch. pcProtocolid is parsed as JSON, and a "msgJump" report is sent only
        // when its messageMonitor object has non-empty msgIdVender, msgType and msgId. Malformed
        // JSON is caught and printed without affecting navigation.
        val pcProtocolid = data.pcProtocolid
        if (!TextUtils.isEmpty(pcProtocolid)) {
            try {
                val json = JSONObject(pcProtocolid)
                val messageMonitor = json.optJSONObject("messageMonitor")
                if (messageMonitor != null) {
                    val msgIdVender = messageMonitor.optString("msgIdVender")
                    val msgType = messageMonitor.optString("msgType")
                    val msgId = messageMonitor.optString("msgId")
                    if (!TextUtils.isEmpty(msgIdVender) && !TextUtils.isEmpty(msgType) && !TextUtils.isEmpty(msgId)) {
                        val biz = BuriedBiz("msgJump")
                        biz.extend1 = msgIdVender
                        biz.extend2 = msgId
                        biz.extend3 = msgType
                        VmpReporter.submitBuried(context, biz)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only "order", "warning" and "shop" map to an event name; any other category, null included,
     * gives null.
     */
    fun getTabClickEvent(): String? = when (category) {
        "order" -> "ordertab_click"
        "warning" -> "warningtab_click"
        "shop" -> "storetab_click"
        else -> null
    }

    /**
     * Reloads settings, then flags the row at position as read and redraws only that row; a null
     * item skips the update.
     */
    override fun showTab(position: Int) {
        mPresenter?.loadSettings()
        val item = adapter?.getItem(position) as JMMultiItem<MessageInfoData>?
        if (item != null) {
            item.itemObj?.read = 1
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Reports each newly shown row whose data is a JMMultiItem with a non-null itemObj; the safe
     * cast skips other rows. Hidden rows report nothing.
     */
    fun createExposureListener(): ListScrollTracker.VisibilityListener = object : ListScrollTracker.VisibilityListener {
        override fun onItemShown(position: Int) {
            val itemData = adapter?.getItemOrNull(position) as? JMMultiItem<MessageInfoData> ?: return
            val data = itemData.itemObj ?: return
            JdmaTracker.sendExposureWithPage(
                mContext, "messagecontent_exposure", JdmaTracker.toParamArray(
                    TrackParam.of("Msg_Pinid", data.msgType),
                    TrackParam.of("msgid", data.msgId),
                    TrackParam.of(
                        "jm_xiaoxihezi_msg_new_lv1_type",
                        category
                    ),
                    TrackParam.of("jm_xiaoxihezi_Msg_Time", System.currentTimeMillis()),
                    TrackParam.of("bizData", data.bizData)
                ), pageID, null
            )
        }

        override fun onItemHidden(position: Int) {}
    }

    // ===== MVP Methods =====

    override fun showLoading() {
        // Reloads settings and the first page; no spinner is shown here.
        mPresenter?.loadSettings()
        mPresenter?.toggleSubscribe(category, selectedFilters)
    }

    /**
     * Closes the request opened in initView for the performance monitor.
     */
    override fun updateUi(items: List<JMMultiItem<MessageInfoData>>, isLoadMore: Boolean) {
        PerfMonitor.getInstance().onResponse(fragmentName, "dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgListForPage")

        // Stops the pull-to-refresh spinner for both first-page and paged results.
        binding?.refreshLayout?.isRefreshing = false

        if (isLoadMore) {
            if (items.isEmpty()) {
                // An empty page means no more data, so the load-more footer switches to its end
                // state.
                adapter?.loadMoreModule?.loadMoreEnd(false)
            } else {
                adapter?.addData(items)
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        } else {
            adapter?.loadMoreModule?.loadMoreEnd(false)
            if (items.isEmpty()) adapter?.loadMoreModule?.loadMoreEnd(false)
            // A first-page result replaces the whole list, and the view then jumps back to the
            // top.
            adapter?.setList(items)

            val layoutManager = binding?.recyclerList?.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
        PerfMonitor.getInstance().onRender(context, fragmentName)
    }

    /**
     * Stops the spinner and completes load-more without clearing the list.
     */
    override fun showEmpty() {
        binding?.refreshLayout?.isRefreshing = false
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    // ===== Fragment Lifecycle =====

    override fun setPresenter(): JMMessageOrderContract.Presenter = JMMessageOrderPresenter(this)

    override fun onResume() {
        super.onResume()
    }

    /**
     * May run before initView, so category is read from the arguments when still empty. The tab
     * event is sent only for a non-empty category, and its name is null for unknown categories.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (TextUtils.isEmpty(category)) {
                category = arguments?.getString("categoryNew")
            }
            if (!TextUtils.isEmpty(category)) {
                val tabClickEvent = getTabClickEvent()
                JdmaTracker.sendClick(mContext, tabClickEvent, null, pageID, null, null, null)
            }
        }
    }

    /**
     * No layout resource; the view is inflated from the view binding in getLayoutView.
     */
    override fun getLayoutID(): Int = 0

    override fun getPageID(): String = "MessagegovernanceOnelevelClassificationlist"

    override fun getLayoutView(container: ViewGroup): View {
        // Not attached to the container here; the returned root is the fragment's view.
        val fragmentBinding = JmFragmentMessageOrderBinding.inflate(layoutInflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun needNavBar(): Boolean {
        // Absent arguments or key give false; newInstance never sets "needbar".
        return arguments?.getBoolean("needbar", false) ?: false
    }

    override fun needBackView(): Boolean {
        return arguments?.getBoolean("needbar", false) ?: false
    }

    /**
     * Same request as refreshList, exposed for callers outside the fragment.
     */
    fun refresh() {
        mPresenter?.toggleSubscribe(this.category, this.selectedFilters)
    }

    /**
     * Resets to grey first, then turns blue only when at least one filter id is stored; an empty
     * or null list stays grey.
     */
    private fun onPopupDismiss() {
        binding?.emptyText?.setTextColor(Color.parseColor("#FF595959"))
        // 根据是否有筛选值决定筛选按钮颜色
        binding?.backImage?.imageTintList =
            ColorStateList.valueOf(Color.parseColor("#FF595959"))
        if (selectedFilters != null && selectedFilters!!.size >= 1) {
            binding?.backImage?.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#3768FA"))
            binding?.emptyText?.setTextColor(Color.parseColor("#3768FA"))
        }
    }

    companion object FragmentFactory {
        /**
         * Stores the category and source page under the keys that initView and setUserVisibleHint
         * read.
         */
        fun newInstance(category: String?, fromPage: String?): Fragment {
            val args = Bundle()
            args.putString("categoryNew", category)
            args.putString("from_page", fromPage)
            val jmMessageOrderFragment = JMMessageOrderFragment()
            jmMessageOrderFragment.arguments = args
            return jmMessageOrderFragment
        }
    }

    /**
     * Inflates the empty-state layout without attaching it and shows the given text, or the
     * default string when text is null or empty.
     */
    fun createEmptyView(
        context: Context?, parentView: ViewGroup?, text: String?
    ): View {
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.message_order_empty, parentView, false)
        (emptyView.findViewById<View>(R.id.empty_text) as TextView).text =
            if (TextUtils.isEmpty(text)) requireContext().getString(R.string.jm_message_empty) else text
        (emptyView.findViewById<View>(R.id.fa_icon) as ImageView).setBackgroundResource(R.drawable.message_order_empty)
        return emptyView
    }

    fun resetFilter() {
        this.filterPopup?.clearSelection()
        binding?.emptyText?.setTextColor(Color.parseColor("#FF595959"))
        binding?.backImage?.imageTintList =
            ColorStateList.valueOf(Color.parseColor("#FF595959"))
        binding?.emptyText?.text = "筛选"
        // An empty list rather than null, so onPopupDismiss stays grey and the reload sends no
        // filters.
        selectedFilters = arrayListOf<String>()
        refresh()
    }

    fun updateUnreadBadge() {
        // findCategoryBean returns the cache when nothing newer is found, so this returns early
        // only when no entry has ever been cached; the badge is then left unchanged.
        selectedCategory = findCategoryBean() ?: return
        if (selectedCategory!!.unread > 0) {
            binding?.unreadDot?.visibility = View.VISIBLE
        } else {
            binding?.unreadDot?.visibility = View.GONE
        }
    }
}
