/*
 * Shows a paged question-and-answer list built from server templates, with a header of two
 * shortcut buttons above it. findViews wires the adapter, header, empty view, pull-to-refresh and
 * two observers on the view model. The first resume loads page one, a swipe reloads it, and
 * reaching the end of the list calls onLoadMore for the next page. Each result replaces or extends
 * the adapter data according to its isRefresh flag, while an error clears the list. Header buttons
 * and list items open Flutter pages through the service found by DorsaLia.
 */
package com.ixvono.fragment

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jd.jm.router.DorsaLia
import com.jd.logging.core.Logger
import com.jm.mttmodule.R
import com.jm.performance.tracking.EventTracker
import com.jm.performance.tracking.TrackParam
import com.jm.ui.util.DisplayUtil
import com.jm.ui.view.LoadMoreFooterView
import com.obdanor.service.flutter.FlutterService
import com.obdanor.xmlcore.view.JMDynamicAdapter
import com.meltatix.base.fragment.JMSimpleFragment
import com.meltatix.rxbus.RxBus
import com.ixvono.fragment.QADynamicViewModel.QAListRespObject
import common.ui.empty.util.JmEmptyUtils
import java.util.HashMap

class QADynamicFragment( val channelId:Int) : JMSimpleFragment(), OnLoadMoreListener {
    lateinit var recyclerView: RecyclerView
    lateinit var viewModel: QADynamicViewModel
    /**
     * Set on the first resume, so the automatic first load runs once per fragment instance; it is
     * not reset when the view is recreated.
     */
    var dataRequested = false
    /**
     * Created with the fragment rather than its view, so the same adapter and its items are reused
     * when the view is rebuilt; item taps call handleRouterEvent.
     */
    private val adapter = JMDynamicAdapter(::handleRouterEvent)

    //按钮布局
    private fun createHeaderView(): View {
        val headerView: View = View.inflate(activity, R.layout.item_qa_header, null)
        headerView.findViewById<View>(R.id.tv_itemqaheder_answerlay).setOnClickListener {
            // The service is looked up on each tap; when none is found no page opens, but the
            // tracking event below is still sent.
            val flutterService = DorsaLia.getService(FlutterService::class.java, "/JmFlutter/JmFlutterService")
            if (flutterService != null) {
                val params = HashMap<String, Any>()
                flutterService.loadPage(context, "my_answerList", params)
            }
            EventTracker.sendEvent( mContext, "Maitoutiao_ToAnswerIcon", null, "Maitoutiao", EventTracker.buildParams(
                    TrackParam.of("ChannelId", channelId)
            ))
        }
        headerView.findViewById<View>(R.id.tv_itemqaheder_myqa_lay).setOnClickListener {
            val flutterService = DorsaLia.getService(FlutterService::class.java, "/JmFlutter/JmFlutterService")
            if (flutterService != null) {
                val params = HashMap<String, Any>()
                flutterService.loadPage(context, "my_qa", params)
            }
            EventTracker.sendEvent( mContext, "Maitoutiao_MyAnswerIcon", null, "Maitoutiao", EventTracker.buildParams(
                    TrackParam.of("ChannelId", channelId)
            ))
        }
        ShadowHelper.applyShadow(headerView.findViewById(R.id.item_qaheader_lay),
                Color.parseColor("#ffffff"),
                DisplayUtil.dp2px(activity, 4f),
                Color.parseColor("#12000000"),
                DisplayUtil.dp2px(activity, 4f),
                0, 0)
        return headerView
    }

    /**
     * 进入问答详情页面
     */
    private fun handleRouterEvent(api : String, param: String, questionId: Int) {
        val flutterService = DorsaLia.getService(FlutterService::class.java, "/JmFlutter/JmFlutterService")
        if (flutterService != null) {
            val params: MutableMap<String, Any> = HashMap()
            params["questionId"] = questionId
            flutterService.loadPage(context, "question_detail", params)
        }
    }

    override fun findViews(rootView: View) {
        // Scoped to the fragment, not its view, so pageNo and the loading flag survive a rebuilt
        // view.
        viewModel = ViewModelProvider(this).get(QADynamicViewModel::class.java)

        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = LoadMoreFooterView()
        loadMoreModule.setOnLoadMoreListener(this)
        recyclerView = rootView.findViewById(R.id.rv_qa_mainview)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // Because the adapter outlives the view, old headers are removed first so that a rebuilt
        // view does not stack a second header.
        adapter.removeAllHeaderView()
        val headerView: View = createHeaderView()
        adapter.addHeaderView(headerView)
        // 设置空数据
        val emptyView: View = JmEmptyUtils.loadNoData(_mActivity, recyclerView, "加载中...")
        adapter.setEmptyView(emptyView)
        refreshLayout = rootView.findViewById(R.id.rv_qa_refresh)
        refreshLayout.setColorSchemeResources(R.color.jm_blue_color)
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Requests page one; if a fetch is already running, the view model drops this call
                // and the spinner stops only when that earlier fetch posts.
                viewModel.loadQaList(true)
            }
        })
        // Both observers are bound to the view's lifecycle, so posts made while it is stopped
        // are delivered on the next start.
        viewModel.resultLiveData.observe(viewLifecycleOwner, object : Observer<QAListRespObject?> {
            override fun onChanged(result: QAListRespObject?) {
                // The spinner stops for every posted value, including null and a failed template
                // assembly.
                refreshLayout.setRefreshing(false)
                if (result != null) {
                    // When template assembly fails, the adapter is left untouched and true is
                    // posted under RXBUS_XML_FAIL for a bus listener.
                    if (result.templateData.getSuccess()) {
                        if (result.isRefresh) {
                            adapter.setNewInstance(result.templateData.getDatas())
                        } else {
                            adapter.addData(result.templateData.getDatas())
                        }
                        // The threshold matches the page size of 10 that the view model sends. A
                        // page of 7 items ends paging with the end footer shown. A full page of 10
                        // allows another request, and if that request returns nothing, paging ends
                        // then.
                        if (result.templateData.getDatas().size < 10) {
                            adapter.loadMoreModule.loadMoreEnd(false)
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    } else {
                        Logger.w("zg===xml", "模板组装异常 回滚到老的流程")
                        RxBus.getInstance().post(true, "RXBUS_XML_FAIL")
                    }
                }
            }
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                refreshLayout.setRefreshing(false)
                // Any error, even on a load-more, drops all loaded items and swaps in a no-network
                // view that shows the message.
                adapter.setNewInstance(null)
                val emptyView: View = JmEmptyUtils.loadNoNet(_mActivity, adapter.recyclerView, s)
                adapter.setEmptyView(emptyView)
            }
        })
    }

    override fun getLayoutID(): Int {
        return R.layout.q_a_fragment
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        if (!dataRequested) {
            dataRequested = true
            // Setting the spinner in code does not fire onRefresh, so the load is started
            // explicitly on the next line.
            refreshLayout.setRefreshing(true)
            viewModel.loadQaList(true)
        }
    }

    private lateinit var refreshLayout : SwipeRefreshLayout
    override fun onLoadMore() {
        // Puts the footer into its loading state, then asks for the page after the last one
        // loaded.
        adapter.loadMoreModule.loadMoreToLoading()
        viewModel.loadQaList(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
