/*
 * Shows a paged list of business opportunity cards inside a floor, driven by the view model's
 * LiveData. createContentView wires the adapter and registers every observer: a first page
 * replaces the list or, when empty, picks an empty state from the view model's errorCode; later
 * pages are appended; collect results flip one row's flag; a load-more state ends or fails paging.
 * onViewCreated and onRefresh request page 1 with 10 items, and the adapter's load-more callback
 * asks for the next page. An exposure tracker on the RecyclerView reports visible rows through
 * onItemExpose, and refresh clears its exposed positions so rows report again.
 */
package com.ixvono.growth.floors

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FloorGrowBusinessOpportunityNewBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.env.EnvHelper
import com.jm.ui.view.LoadMoreView
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.expose.ExposeListener
import com.obdanor.expose.RcExposeUtils
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.NetworkUtils
import com.ixvono.TrackingHelper
import com.ixvono.growth.adapter.JmGrowBusinessOpportunityAdapter
import com.ixvono.growth.entity.BusinessOpportunityListItemViewBean
import com.ixvono.growth.viewModel.GrowBusinessOpportunityViewModelNew
import com.ixvono.growth.viewModel.GrowRecommendFeedViewModel
import com.google.gson.Gson
import com.jd.jmworkstation.jmview.ToastUtils2
import logging.Logger3

class JmGrowBusinessOpportunityNewFloor : JmFloorBaseView() {

    private lateinit var binding: FloorGrowBusinessOpportunityNewBinding
    /**
     * Scoped to this fragment through viewModels(), so the LiveData observed below and the paging
     * counter survive view recreation.
     */
    val viewModel by viewModels<GrowBusinessOpportunityViewModelNew>()
    /**
     * Created with the fragment, not the view, so it keeps its data and exposedThemes between
     * createContentView calls.
     */
    val adapter = JmGrowBusinessOpportunityAdapter()
    /**
     * Stays null until createContentView builds it; onDestroyView stops it and resets it to null
     * so the next view gets a fresh tracker.
     */
    private var exposeUtils: RcExposeUtils? = null
    /**
     * One shared empty-state layout; each show helper overwrites the same image, texts, button and
     * click handler, so the last helper called decides what is shown.
     */
    private var emptyView2: View? = null
    private val miniAppPreUrl =
        "https://router.example/JMRouter/miniProgram/openMiniApp?api=growthBusinessIndexPre&appId=PRE_APP_ID_PLACEHOLDER"
    private val miniAppUrl =
        "https://router.example/JMRouter/miniProgram/openMiniApp?api=growthBusinessIndex&appId=APP_ID_PLACEHOLDER"

    /**
     * Clears the root click listener so tapping the no-permission state does nothing.
     */
    private fun showNoPermission() {
        emptyView2?.findViewById<ImageView>(R.id.iv_no_permission)
            ?.setBackgroundResource(R.drawable.ic_no_premmision)
        val textViewTitle: TextView? = emptyView2?.findViewById(R.id.tv_page_view_title)
        textViewTitle?.visibility = View.VISIBLE
        textViewTitle?.text = "暂无权限"
        val textViewSubTitle: TextView? = emptyView2?.findViewById(R.id.tv_page_view_sub_title)
        textViewSubTitle?.text = "功能暂未开通，敬请期待"
        textViewSubTitle?.visibility = View.VISIBLE
        emptyView2?.visibility = View.VISIBLE
        emptyView2?.setOnClickListener(null)
    }

    /**
     * Adds touchstone_expids only when the tracking point has a non-empty value; with none it
     * returns an empty JSON object, {}.
     */
    private fun buildTrackingParams(): String {
        val params = mutableMapOf<String, Any>()
        viewModel.trackingPointLive.value?.touchStoneExpIds?.takeIf {
            it.isNotEmpty()
        }?.let { label ->
            params["touchstone_expids"] = label
        }
        return Gson().toJson(params)
    }

    /**
     * Unlike the other states, this one shows the call-to-action button, which opens the
     * opportunity mini app.
     */
    private fun showNoRecommendation() {
        emptyView2?.findViewById<ImageView>(R.id.iv_no_permission)?.setBackgroundResource(
            R.drawable.ic_no_recommendation
        )
        val tvTitle = emptyView2?.findViewById<TextView>(R.id.tv_page_view_title)
        tvTitle?.visibility = View.VISIBLE
        tvTitle?.text = "您经营类目下暂无推荐机会"
        val tvSecondTitle = emptyView2?.findViewById<TextView>(R.id.tv_page_view_sub_title)
        tvSecondTitle?.visibility = View.VISIBLE
        tvSecondTitle?.text = "前往商机中心 查看其他类目机会"
        val ctaBtn = emptyView2?.findViewById<TextView>(R.id.tv_to_setting)
        ctaBtn?.apply {
            text = "前往商机中心"
            visibility = View.VISIBLE
            setOnClickListener {
                // 跳转到商机中心
                val miniAppUrlWithEnv =
                    if (EnvHelper.getPrepareState(requireContext().applicationContext) == 0) {
                        miniAppUrl
                    } else {
                        miniAppPreUrl
                    }
                MutualRouter.resolve(context, miniAppUrlWithEnv, true, true)
            }
        }
        emptyView2?.setOnClickListener(null)
        emptyView2?.visibility = View.VISIBLE
    }

    /**
     * Uses the given message as the subtitle, or the default network-error string when it is null
     * or empty; the title and button are hidden.
     */
    private fun showError(msg: String?) {
        emptyView2?.findViewById<ImageView>(R.id.iv_no_permission)?.setBackgroundResource(R.drawable.ic_net_work_error)
        val textViewTitle: TextView? = emptyView2?.findViewById(R.id.tv_page_view_title)
        textViewTitle?.visibility = View.GONE
        val textViewSubTitle: TextView? = emptyView2?.findViewById(R.id.tv_page_view_sub_title)
        textViewSubTitle?.text = if (msg.isNullOrEmpty()) getText(R.string.growth_net_error) else msg
        textViewSubTitle?.visibility = View.VISIBLE
        val ctaBtn = emptyView2?.findViewById<TextView>(R.id.tv_to_setting)
        ctaBtn?.setOnClickListener(null)
        ctaBtn?.visibility = View.GONE
        // Tapping the error view reruns onRefresh, which requests page 1 again.
        emptyView2?.setOnClickListener { onRefresh() }
        emptyView2?.visibility = View.VISIBLE
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FloorGrowBusinessOpportunityNewBinding.inflate(inflater, container, false)
        // Sends the row's current collected flag, its id (empty if null) and its position; the
        // outcome arrives later through collectResultLive.
        adapter.bindCollectClickListener { position ->
            val item = adapter.getItem(position)
            viewModel.collectOpportunity(item.isCollected, item.id.orEmpty(), position)
        }
        // The tracker is created once per view; a failure during setup is only
        // printed, and exposure tracking is then skipped for this floor.
        if (exposeUtils == null) {
            try {
                exposeUtils = RcExposeUtils()
                exposeUtils?.startTracking(binding.recyclerView, object : ExposeListener {
                    override fun onExpose(isExpose: Boolean, position: Int) {
                        onItemExpose(isExpose, position)
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.loadMoreView = LoadMoreView()
        adapter.animationEnable = true
        // Load more is not triggered while the list is too short to fill the page.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The toast only warns; the next page is still requested even without a network.
            if (!NetworkUtils.isAnyNetworkConnected(requireContext().applicationContext)) {
                ToastUtils2.showIconToast(
                    requireContext().applicationContext, R.drawable.toast_pic_warn, getString(R.string.no_net_tip)
                )
            }
            onLoadMore()
        }
        // Rows that are not BusinessOpportunityListItemViewBean are ignored; bean rows open their
        // detail link and send a click event.
        adapter.setOnItemClickListener { mAdapter, _, position ->
            val data = mAdapter.getItem(position)
            if (data is BusinessOpportunityListItemViewBean) {
                MutualRouter.resolve(requireContext().applicationContext, data.showDetailLink?.url, true, true)
                adapter.trackItemClick(
                    requireContext().applicationContext,
                    "jmapp_chengzhangzhongxin_sj_card_xiangqing_click",
                    data,
                    position,
                )
            }
        }
        viewModel.opportunityListLive.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                // An empty first page is mapped by errorCode: -1 shows the default error, 401
                // shows no permission and tracks it, an empty code shows no recommendation, and
                // any other code is shown as the error text itself.
                when (viewModel.errorCode) {
                    "-1" -> {
                        showError(null)
                    }

                    "401" -> {
                        showNoPermission()
                        TrackingHelper.trackGrowth("opportunity_not_allowed", "GrowBusinessOpportunity", "商机中心无暂无权限")
                    }

                    "" -> {
                        showNoRecommendation()
                    }

                    else -> {
                        showError(viewModel.errorCode)
                    }
                }
                // Empties the adapter so no stale rows remain behind the empty state.
                adapter.setNewInstance(mutableListOf())
            } else {
                emptyView2?.visibility = View.GONE
                adapter.setNewInstance(list as MutableList<BusinessOpportunityListItemViewBean>)
                binding.recyclerView.adapter = adapter
                // A new footer is inflated on every non-empty first page; its button opens the
                // same mini app as the empty state and sends a click event with the experiment
                // ids.
                val footView =
                    LayoutInflater.from(context).inflate(R.layout.layout_mttbusiness_opportunity_bottom, null)
                footView.findViewById<AppCompatButton>(R.id.tv_view_more)?.let { ctaBtn ->
                    ctaBtn.text = "查看更多前往商机中心"
                    ctaBtn.setOnClickListener {
                        val miniAppUrlWithEnv =
                            if (EnvHelper.getPrepareState(requireContext().applicationContext) == 0) {
                                miniAppUrl
                            } else {
                                miniAppPreUrl
                            }
                        MutualRouter.resolve(context, miniAppUrlWithEnv, true, true)
                        JdmaTracker.sendClick(
                            context,
                            "jmapp_chengzhangzhongxin_sj_more_click",
                            buildTrackingParams(),
                            "AppforC_ChengZhang_ShouYe_PageView", null, null,
                        )
                    }
                }
                adapter.setFooterView(footView)
            }
        }
        viewModel.collectResultLive.observe(viewLifecycleOwner) { result ->
            if (result.first) {
                ToastUtils2.showIconToast(requireContext().applicationContext, R.drawable.common_warning, result.second)
                result.third.takeIf {
                    // The guard admits only positions below the data size, so getItem is never
                    // asked for one past the last item.
                    adapter.data.size > it
                }?.let { posotion ->
                    val item = adapter.getItem(posotion)
                    item.isCollected = !item.isCollected
                    adapter.notifyItemChanged(result.third)
                }
            } else {
                // On failure the message is shown with a warning icon and the row is left
                // unchanged.
                ToastUtils2.showIconToast(requireContext().applicationContext, R.drawable.toast_pic_warn, result.second)
            }
        }
        viewModel.moreListLive.observe(viewLifecycleOwner) {
            // The loading footer is closed first; a null page appends nothing.
            adapter.loadMoreModule.loadMoreComplete()
            (it as MutableList<BusinessOpportunityListItemViewBean>?)?.apply { adapter.addData(this) }
        }
        viewModel.loadMoreStateLive.observe(viewLifecycleOwner) { state ->
            if (state == GrowRecommendFeedViewModel.OnLoadMoreState.Finish.typeText) {
                adapter.loadMoreModule.loadMoreEnd(false)
                adapter.loadMoreModule.isEnableLoadMore = false
            } else if (state == GrowRecommendFeedViewModel.OnLoadMoreState.ERROR.typeText) {
                adapter.loadMoreModule.loadMoreFail()
            }
        }
        // Assigned after the observers are registered; until then the show helpers do nothing,
        // because they reach this view through null-safe calls.
        emptyView2 = binding.emptyView.root
        return binding.root
    }

    override fun clearViewModel() {
        // Only puts the load-more footer back into its loading state; the view model's data is not
        // touched here.
        adapter.loadMoreModule.loadMoreToLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops exposure tracking before the RecyclerView goes away.
        exposeUtils?.stop()
        exposeUtils = null
    }

    fun onLoadMore() {
        // Asks for the page after the view model's pageNum, 10 items each; with pageNum 1 this
        // requests page 2.
        viewModel.queryGrowBusinessOpportunityList(true, viewModel.pageNum + 1, 10)
    }

    override fun onRefresh() {
        // Re-enables load more, which a Finish state may have turned off, and clears both exposure
        // records so rows already reported count again after the reload.
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.exposedThemes.clear()
        viewModel.queryGrowBusinessOpportunityList(pageNo = 1, pageSize = 10)
        exposeUtils?.clearExposedPositions()
    }

    companion object {
        /**
         * new instance
         */
        @JvmStatic
        fun newInstance(setTable: Boolean): JmGrowBusinessOpportunityNewFloor {
            val floor = JmGrowBusinessOpportunityNewFloor()
            val bundle = Bundle()
            bundle.putBoolean("settable", setTable)
            floor.arguments = bundle
            return floor
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load of page 1 happens once the view exists, so the observers registered in
        // createContentView receive the result.
        viewModel.queryGrowBusinessOpportunityList(pageNo = 1, pageSize = 10)
    }

    fun onItemExpose(isExpose: Boolean, position: Int) {
        // Only rows becoming visible are tracked; rows leaving the screen are ignored.
        if (!isExpose) return
        try {
            if (adapter.data.size < position) { //异常校验
                return
            }
            val itemViewBean = adapter.data[position] as BusinessOpportunityListItemViewBean
            // Item type 0 is a card and sends card exposure, plus a second event when the contact
            // button is shown; any other type reports its first theme through the adapter.
            if (itemViewBean.itemType == 0) {
                JdmaTracker.sendExposureData(
                    requireContext().applicationContext, "jmapp_chengzhangzhongxin_sj_card_exposure",
                    adapter.buildCollectTrackJson(itemViewBean, position),
                    "AppforC_ChengZhang_ShouYe_PageView", null, null, null,
                )
                if (itemViewBean.showContactSaler) {
                    JdmaTracker.sendExposureData(
                        requireContext().applicationContext, "jmapp_chengzhangzhongxin_sj_card_contactCaiXiao_expo",
                        adapter.buildCollectTrackJson(itemViewBean, position),
                        "AppforC_ChengZhang_ShouYe_PageView", null, null, null,
                    )
                }
            } else {
                val topPos = 0
                val theme = itemViewBean.themes?.get(topPos)
                adapter.trackThemeExposure(topPos, theme)
            }
        } catch (e: Exception) {
            // Any failure while reading the row or sending events is logged with its stack trace
            // instead of crashing the scroll.
            Logger3.error {
                Log.getStackTraceString(e)
            }
        }
    }
}
