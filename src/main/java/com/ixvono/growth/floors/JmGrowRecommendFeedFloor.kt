/*
 * Shows a two-column staggered feed of recommended growth content and drives it from
 * GrowRecommendFeedViewModel LiveData. createContentView asks for page 1 right away. It then sets
 * up the adapter's load-more, item taps and observers for the full list, appended pages, load-more
 * state and page state. Load-more asks for the view model's pageNum plus one, while refresh and
 * taps on the empty view ask for page 1 again. Exposure tracking is reset and restarted on each
 * resume and reset when the view is destroyed. Exposures and clicks send the same parameter set.
 */
package com.ixvono.growth.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.util.DensityUtils
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FloorGrowRecommendLayoutBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jd.sdk.imui.widget.decorations.RecycleViewDivider
import com.jm.ui.view.LoadMoreView
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.arch.floor.FloorView
import com.obdanor.expose.ExposeListener
import com.obdanor.expose.JmExposeUtils
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.NetworkUtils
import com.ixvono.growth.adapter.JmGrowRecommendFeedListAdapter
import com.ixvono.growth.entity.GrowFeedNormalViewBean
import com.ixvono.growth.utils.GrowFeedImageSizeUtil
import com.ixvono.growth.viewModel.GrowRecommendFeedViewModel
import com.ixvono.growth.viewModel.GrowRecommendFeedViewModel.OnLoadMoreState

/**
 * 成长圈信息流楼层
 */
class JmGrowRecommendFeedFloor : JmFloorBaseView() {

    companion object {
        @JvmStatic
        fun newInstance(settable: Boolean): JmGrowRecommendFeedFloor {
            // The flag goes into the fragment arguments under the key "settable".
            return JmGrowRecommendFeedFloor().apply {
                arguments = Bundle().apply {
                    putBoolean("settable", settable)
                }
            }
        }
    }

    /**
     * Every requestFeed call from this floor passes this channel id.
     */
    private val channelId = "APP_CZ_RECOMMEND"
    /**
     * Built once per fragment instance, so each new RecyclerView made in createContentView gets
     * the same adapter object.
     */
    val adapter: JmGrowRecommendFeedListAdapter = JmGrowRecommendFeedListAdapter()

    /**
     * Assigned in createContentView; onResume and registerExposure read it, so they must run only
     * after the view has been created.
     */
    private lateinit var binding: FloorGrowRecommendLayoutBinding

    val viewModel: GrowRecommendFeedViewModel by viewModels()

    /**
     * Set from the binding's included empty layout at the end of createContentView; the null-safe
     * calls cover use before that.
     */
    private var emptyView3: View? = null

    /**
     * The first request goes out before inflation. The result is not lost, because LiveData hands
     * its latest value to the observers registered below once the view lifecycle is active.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // 初始加载数据
        viewModel.requestFeed(true, 1, channelId)

        // 初始化视图绑定
        binding = FloorGrowRecommendLayoutBinding.inflate(inflater, container, false)

        // 设置RecyclerView的LayoutManager为StaggeredGridLayoutManager
        binding.recommendList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // 设置RecyclerView的适配器
        binding.recommendList.adapter = adapter
        // 设置RecyclerView的分割线
        binding.recommendList.addItemDecoration(
                RecycleViewDivider.Builder()
                    .setContext(binding.recommendList.context)
                    .setOrientation(LinearLayoutManager.VERTICAL)
                    .setDividerSize(DensityUtils.dp2px(binding.recommendList.context, 0))
                    .setDividerColor(ContextCompat.getColor(binding.recommendList.context, R.color.app_white))
                    .build()
        )

        // 设置加载更多视图
        adapter.loadMoreModule.loadMoreView = LoadMoreView()
        // 设置动画效果
        adapter.animationEnable = true
        // 页面未填满时不触发加载更多
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        // 加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            // 检查网络状态，如果不可用则显示错误提示
            if (!NetworkUtils.isAnyNetworkConnected(requireContext().applicationContext)) {
                // The offline check only shows a toast. onLoadMore still runs afterwards, so a
                // request is sent even with no network.
                ToastUtils2.showIconToast(
                    requireContext().applicationContext,
                    R.drawable.app_loading_grey_twelve,
                    getString(R.string.no_net_tip)
                )
            }
            // 加载更多数据
            onLoadMore()
        }

        // 列表项点击事件
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)

            // Only GrowFeedNormalViewBean rows are tracked and routed; other rows ignore the tap.
            if (item is GrowFeedNormalViewBean) {
                // The click is tracked before routing. The route URL passes through ensureHttps
                // and is followed by an NPS request with fixed node levels.
                trackItemClick(position, "AppforC_ChengZhang_DaChengZhangShouYe_FeedContentClick")
                MutualRouter.resolve(
                    context, GrowFeedImageSizeUtil.ensureHttps(item.entryUrl),
                    true,
                    true
                )
                //NPS埋点
                MutualRouter.openWithParam(context, "requestNPS", "{\"nodeLevel1\": \"CJ_LISTEN_JM_CZ\", \"nodeLevel2\": \"CJ_LISTEN_JM_CZ_5\"}")
            }
        }

        // 列表项子视图点击事件
        adapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position)

            if (item is GrowFeedNormalViewBean) {
                // Child-view taps route the raw entryUrl, without ensureHttps, click tracking or
                // the NPS call.
                MutualRouter.resolve(context, item.entryUrl, true, true)
            }
        }

        // 观察ViewModel中的数据变化，并更新UI
        viewModel.feedList.observe(viewLifecycleOwner, Observer {
            // Replaces the whole adapter data set with the latest first-page list, which is cast
            // to a nullable mutable list.
            adapter.setNewInstance(it as MutableList<GrowFeedNormalViewBean>?)
        })

        // loadMoreComplete runs for every emission, including null, so the footer always leaves
        // its loading state. Rows are appended only when the page is non-null.
        viewModel.loadMoreList.observe(viewLifecycleOwner, Observer {
            // 列表添加数据
            adapter.loadMoreModule.loadMoreComplete()
            it?.let { more -> adapter.addData(more) }

        })

        viewModel.loadMoreState.observe(viewLifecycleOwner, Observer {
            // States are matched by their typeText strings. Finish shows the end-of-list footer,
            // ERROR shows the retryable failure footer, and any other value leaves the footer
            // unchanged.
            if (it == OnLoadMoreState.Finish.typeText) {
                // 加载更多完成
                adapter.loadMoreModule.loadMoreEnd()
            } else if (it == OnLoadMoreState.ERROR.typeText) {
                // 加载更多失败
                adapter.loadMoreModule.loadMoreFail()
            }
        })

        // Every branch leaves the list visible; only the empty view changes. The loading branch
        // does not touch the empty view, so it keeps whatever state it had.
        viewModel.pageState.observe(viewLifecycleOwner, Observer {
            when (it) {
                FloorView.loading -> {
                    binding.recommendList.visibility = View.VISIBLE
                }

                FloorView.empty -> {
                    // 显示内容，隐藏空视图
                    binding.recommendList.visibility = View.VISIBLE
                    // An empty result hides the empty view rather than showing it.
                    emptyView3?.visibility = View.GONE
                }

                // Only the error state brings up the empty view, configured as the no-network
                // screen.
                FloorView.error -> {
                    binding.recommendList.visibility = View.VISIBLE
                    // 显示无网异常和图形
                    showEmptyState()
                }

                // A failed load keeps the current rows, hides the empty view and reports the
                // failure with a toast.
                FloorView.failed -> {
                    // 显示内容，隐藏空视图
                    binding.recommendList.visibility = View.VISIBLE
                    emptyView3?.visibility = View.GONE
                    // 加载失败提示
                    ToastUtils2.showIconToast(
                            requireContext().applicationContext,
                            R.drawable.app_loading_grey_twelve,
                            getString(R.string.meltatix_load_error)
                    )
                }

                FloorView.content -> {
                    // 显示内容，隐藏空视图
                    binding.recommendList.visibility = View.VISIBLE
                    emptyView3?.visibility = View.GONE
                }
            }
        })

        // 初始化空状态视图
        emptyView3 = binding.emptyView.root


        // 返回构建的视图
        return binding.root
    }

    // 更新空状态
    fun showEmptyState() {
        // 显示无网异常和图形
        emptyView3?.findViewById<ImageView>(R.id.iv_image)
                ?.setBackgroundResource(R.drawable.jmui_no_wifi)
        // 隐藏标题文本
        emptyView3?.findViewById<TextView>(R.id.tv_hint)
                ?.visibility = View.GONE
        // 设置描述文本
        emptyView3?.findViewById<TextView>(R.id.tv_desp)
                ?.setText(R.string.net_fail_tv)
        // The reload button is hidden and its listener is cleared, so the whole empty view becomes
        // the single tap target for a reload.
        emptyView3?.findViewById<TextView>(R.id.tv_reload)
                ?.setOnClickListener(null)
        emptyView3?.findViewById<TextView>(R.id.tv_reload)?.visibility =
                View.GONE
        // 点击空视图重新加载
        emptyView3?.setOnClickListener { onRefresh() }
        // 显示空视图
        emptyView3?.visibility = View.VISIBLE
    }

    /**
     * A refresh always restarts from page 1 on the same channel.
     */
    override fun onRefresh() {
        viewModel.requestFeed(true, 1, channelId)
    }

    /**
     * Clears exposure tracking state so that no tracking stays tied to the destroyed list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //销毁时重置曝光指示器
        JmExposeUtils.reset()
    }

    /**
     * This only switches the load-more footer to loading; the adapter data is not cleared here.
     */
    override fun clearViewModel() {
        // 切换为加载中状态
        adapter.loadMoreModule.loadMoreToLoading()
    }

    /**
     * Tracking is reset before restarting, so each resume starts exposure counting from scratch on
     * the current list. Any exception is printed and swallowed, leaving tracking off for this
     * resume.
     */
    override fun onResume() {
        super.onResume()
        //界面重新展示时，开启曝光追踪
        JmExposeUtils.reset()
        try {
            JmExposeUtils.startTracking(binding.recommendList,
                object : ExposeListener {
                    override fun onExpose(expose: Boolean, position: Int) {
                        onExposure(expose, position)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The next page number comes from the view model's pageNum, for example pageNum 3 leads to a
     * request for page 4. Advancing pageNum after each load is up to the view model.
     */
    fun onLoadMore() {
        viewModel.requestFeed(true, viewModel.pageNum + 1, channelId)
    }

    /**
     * Does the same reset-then-start sequence as onResume, for callers that need to re-arm
     * exposure tracking outside a resume.
     */
    fun registerExposure() {
        JmExposeUtils.reset()
        try {
            JmExposeUtils.startTracking(binding.recommendList,
                object : ExposeListener {
                    override fun onExpose(expose: Boolean, position: Int) {
                        onExposure(expose, position)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignores items that leave view, and positions the adapter no longer holds. For example, with
     * 10 rows, position 10 is dropped.
     */
    fun onExposure(expose: Boolean, position: Int) {
        if (!expose) {
            return
        }
        if (adapter.data.size <= position) {
            return
        }
        trackItemExposure(position, "AppforC_ChengZhang_DaChengZhangShouYe_FeedContentExplore")
    }

    /**
     * Reports one exposed item with the tab name fixed as 推荐. user_pin falls back to an empty
     * string when there is no login helper.
     */
    private fun trackItemExposure(position: Int, eventId: String) {
        val normalItem = adapter.getItem(position)

        JdmaTracker.sendExposureWithPage(
            activity,
            eventId,
            JdmaTracker.toParamArray(
                TrackParam.of("venderid", PinUserCache.getInstance5().getDefaultBelongId()),
                TrackParam.of(
                    "user_pin",
                    AccountHelper2.getLoginHelper()?.pin ?: ""
                ),
                TrackParam.of(
                    "tab_name", "推荐"
                ),
                TrackParam.of(
                    "tyid", normalItem.code
                ),
                TrackParam.of(
                    "title", normalItem.name
                ),
                TrackParam.of(
                    "url", normalItem.entryUrl
                ),
                TrackParam.of(
                    "pos", position
                ), TrackParam.of(
                    "content_type", normalItem.contentType
                ),

                ),
            null,
            null
        )
    }

    /**
     * Sends the same parameters as trackItemExposure, but as a click event rather than an
     * exposure.
     */
    private fun trackItemClick(position: Int, eventId: String) {
        val normalItem = adapter.getItem(position)
        JdmaTracker.sendEventWithPageParams(
            activity,
            eventId,
            JdmaTracker.toParamArray(
                TrackParam.of(
                    "venderid",
                    PinUserCache.getInstance5().getDefaultBelongId()
                ),
                TrackParam.of("user_pin", AccountHelper2.getLoginHelper()?.pin ?: ""),
                TrackParam.of("tab_name", "推荐"),
                TrackParam.of("tyid", normalItem.code),
                TrackParam.of("title", normalItem.name),
                TrackParam.of("url", normalItem.entryUrl),
                TrackParam.of("pos", position),
                TrackParam.of("content_type", normalItem.contentType)
            ),
            null,
            null
        )
    }
}
