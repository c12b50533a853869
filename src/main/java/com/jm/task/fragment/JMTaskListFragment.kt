/*
 * Shows one task list, either pending or processed as chosen by a fragment argument, with
 * swipe-to-refresh and paged load-more. Each load goes through loadData to TaskListModel, and the
 * results come back through two LiveData observers. Successful pages replace or extend the
 * adapter, and for the pending tab the total is pushed into a shared TaskFlowTypeModel. A
 * successful refresh sends a page-view event, and so does a visibility change, but only while
 * userVisible is true; that flag also gates per-card exposure events from ListScrollTracker.
 */
package com.jm.task.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jd.jm.router.Router
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.task.R
import com.jm.task.acticity.JMTaskFlowActivity
import com.jm.task.adapter.TaskListAdapter
import com.jm.task.model.TaskFlowTypeModel
import com.jm.task.model.TaskListModel
import com.jm.ui.view.LoadMoreView
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.base.JmBaseFragment
import com.obdanor.arch.base.JmUiController
import com.obdanor.util.ListScrollTracker
import app.task.bean.JmTaskListItemViewBean
import app.task.bean.TaskListInfoViewBean
import logging.Logger2

class JMTaskListFragment : JmBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Latest page returned by the view model; trackPageView reads its total.
     */
    private var listPage: TaskListInfoViewBean? = null
    /**
     * TASK_TYPE_PENDING unless the argument says otherwise; any value other than 1 loads the
     * processed list.
     */
    private var taskType = 1
    /**
     * Category filter sent with every load, including load-more; empty is reported as "all" in
     * tracking.
     */
    private var categoryIdentity = ""

    private lateinit var onItemEnterOrExitVisibleHelper: ListScrollTracker
    /**
     * Set only through setUserVisibleHint, so it stays false until the host first marks this page
     * visible.
     */
    private var userVisible: Boolean = false

    private val viewModelLazy by viewModels<TaskListModel>()

    val taskListAdapter by lazy { TaskListAdapter() }


    companion object {
        const val TASK_TYPE_PENDING = 1
        const val TASK_TYPE_PROCESSED = 2

        const val PAGE_SIZE = 15
        const val ARG_TASK_TYPE = "tasktype"

        /**
         *
         * @param taskType 待处理: 1 【TASK_TYPE_PENDING】; 已处理: 2 【TASK_TYPE_PROCESSED】
         */
        fun newInstance(taskType: Int): JMTaskListFragment {
            val fragment = JMTaskListFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_TASK_TYPE, taskType)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getLayoutId() = R.layout.jm_recycler_list

    override fun createUiController(): JmUiController {
        return JmUiController(this).apply {
            setNavBarEnabled(false)
        }
    }

    /**
     * Sets up views, listeners and observers, then starts the first refresh; the spinner is turned
     * on here and cleared by whichever observer fires.
     */
    override fun onRootViewCreated(rootView: View) {
        arguments?.let {
            taskType = it.getInt(ARG_TASK_TYPE, TASK_TYPE_PENDING)
        }
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.isRefreshing = true
        recyclerView.layoutManager = LinearLayoutManager(context)
        taskListAdapter.setEmptyView(createEmptyView(hostActivity, recyclerView, null))
        recyclerView.adapter = taskListAdapter
        taskListAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        taskListAdapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
        taskListAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }

        onItemEnterOrExitVisibleHelper = ListScrollTracker().apply {
            bindRecyclerView(recyclerView)
            setListener(createVisibilityListener())
        }

        // The hasObservers checks keep a second call from adding duplicate observers on the same
        // view model, which would apply each page twice.
        if (!viewModelLazy.resultLiveData.hasObservers()) viewModelLazy.resultLiveData.observe(this, object : Observer<TaskListModel.TaskRespObject> {
            override fun onChanged(data: TaskListModel.TaskRespObject) {
                stopRefreshDeferred()
                val refresh = data.isRefresh
                listPage = data.taskListInfoVO
                listPage?.let {
                    // Only the pending tab publishes its total, taken from the hosting activity's
                    // model when it is a JMTaskFlowActivity, otherwise from the parent fragment's.
                    if (taskType == TASK_TYPE_PENDING) {
                        val model = if (activity is JMTaskFlowActivity) {
                            requireActivity().viewModels<TaskFlowTypeModel>()
                        } else {
                            requireParentFragment().viewModels<TaskFlowTypeModel>()
                        }
                        model.value.typeLiveData.postValue(it.total)
                    }
                    val data: List<JmTaskListItemViewBean>? = it.jmTaskListItems
                    data?.let {
                        // A refresh replaces the whole list, while a load-more appends the page to
                        // the end.
                        if (refresh) {
                            trackPageView()
                            taskListAdapter.setNewInstance(data.toMutableList())
                        } else {
                            taskListAdapter.addData(data)
                        }
                        // A short page ends paging: with PAGE_SIZE 15, a page of 7 items calls
                        // loadMoreEnd, while a page of 15 calls loadMoreComplete so another page
                        // may be requested.
                        if (it.size < PAGE_SIZE) {
                            taskListAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            taskListAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            }
        })
        if (!viewModelLazy.failLiveData.hasObservers()) viewModelLazy.failLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(refresh: Boolean) {
                Logger2.logVerbose("zg====task", "showLoadTip")
                stopRefreshDeferred()

                // A failed refresh clears the list so the empty view shows, while a failed
                // load-more only completes the footer, leaving loaded rows in place and allowing
                // another attempt.
                if (refresh) {
                    taskListAdapter.setNewInstance(null)
                } else {
                    taskListAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
        loadData(true)
    }

    /**
     * 创建空白占位图
     */
    fun createEmptyView(context: Context, root: ViewGroup?, message: String?): View {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.jm_include_empty_view_layout, root, false)
        val emptyMsg = emptyView.findViewById<TextView>(R.id.tv_default_empty_tip)
        emptyMsg.text =
            if (TextUtils.isEmpty(message)) context.getString(R.string.jm_task_no_data_tip) else message
        val emptyImg = emptyView.findViewById<ImageView>(R.id.iv_default_empty)
        emptyImg.setBackgroundResource(com.obdanor.R.drawable.jmui_empty_no_job)
        return emptyView
    }

    override fun onRefresh() {
        loadData(true)
    }

    /**
     * Does nothing before onRootViewCreated has run, so a category given earlier is dropped rather
     * than stored.
     */
    fun refreshWithCategory(categoryIdentity: String) {
        if (!::swipeRefreshLayout.isInitialized) {
            return
        }
        swipeRefreshLayout.isRefreshing = true
        this.categoryIdentity = categoryIdentity
        loadData(true)
    }

    /**
     * isRefreshing tells the view model whether to start from the first page; its answer comes
     * back through the observers, not as a return value.
     */
    private fun loadData(isRefreshing: Boolean) {
        if (taskType == TASK_TYPE_PENDING)
            viewModelLazy.getPendingTaskList(isRefreshing, categoryIdentity)
        else
            viewModelLazy.getApprovedTaskList(isRefreshing, categoryIdentity)
    }

    /**
     * 执行埋点
     */
    private fun trackPageView() {


        // Needs both a visible page and a loaded result; the event fires again on every successful
        // refresh and every time the page becomes visible.
        if (userVisible) {
            listPage?.let { page ->
                JdmaTracker.sendPageViewWithParams(
                    hostActivity,
                    "JM_TasksList_PV",
                    JdmaTracker.toParamArray(
                        TrackParam.of("Tasks_Type", categoryIdentity.ifEmpty { "all" }),
                        TrackParam.of("Tasks_Num", page.total),
                        TrackParam.of("Tasks_State", getStateText())
                    )
                )
            }
        }
    }

    /**
     * Posting defers the spinner change until the layout's message queue runs, instead of changing
     * it inside the LiveData callback.
     */
    protected fun stopRefreshDeferred() {
        if (!::swipeRefreshLayout.isInitialized) {
            return
        }
        swipeRefreshLayout.post {
            swipeRefreshLayout.isRefreshing = false
        }
    }


    /**
     * Exceptions thrown while starting the request are handed to the app-wide error handler
     * instead of escaping the load-more callback.
     */
    private fun onLoadMore() {
        try {
            loadData(false)
        } catch (e: Exception) {
            e.printStackTrace()
            JmAppProxy.mInstance.globalHandleError(e)
        }
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions with no item are ignored; otherwise the task id is passed to the detail screen
        // and a click event is sent.
        val item = taskListAdapter.getItem(position)
        item?.let {
            val bundle = Bundle().apply {
                putInt("taskId", it.taskId)
            }
            Router.buildPostcard(view.context, "/JmTask/JMTaskDetailActivity").withBundle(
                bundle
            ).navigate()

            JdmaTracker.sendEventWithPageParams(
                context,
                "JM_TasksCard_Click",
                arrayOf(
                    TrackParam.of("Tasks_ID", it.taskId),
                    TrackParam.of("Tasks_Time", it.createTime),
                    TrackParam.of("Tasks_State", getStateText()),
                    TrackParam.of("Tasks_Node", "${it.currentNodeId}_${it.currentNodeName}")
                ),
                "JM_TasksList",
                null
            )
        }
    }

    /**
     * Label sent as Tasks_State in all tracking events, derived from taskType.
     */
    private fun getStateText() = if (taskType == TASK_TYPE_PENDING) "待处理" else "已处理"

    /**
     * The tracker is created only in onRootViewCreated, while visibility hints can arrive before
     * that, hence the initialization check.
     */
    private fun reportVisibleItems() {
        if (userVisible) {
            if (::onItemEnterOrExitVisibleHelper.isInitialized) {
                onItemEnterOrExitVisibleHelper.refreshRecyclerVisible(recyclerView)
            }
        }
    }


    /**
     * Keeps userVisible current first, so the page-view and exposure calls that follow see the new
     * state.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger2.logVerbose("zg===task", "setUserVisibleHint$taskType$isVisibleToUser")
        userVisible = isVisibleToUser
        trackPageView()
        reportVisibleItems()
    }

    /**
     * Sends an exposure event for each card the tracker reports as shown, but only while the page
     * is visible; positions outside the adapter are skipped, and hidden cards send nothing.
     */
    private fun createVisibilityListener(): ListScrollTracker.VisibilityListener {
        return object : ListScrollTracker.VisibilityListener {
            override fun onItemShown(position: Int) {
                if (userVisible) {
                    val info = taskListAdapter.getItemOrNull(position) ?: return
                    JdmaTracker.sendExposureWithPage(
                        hostActivity,
                        "JM_TasksCard_EXP",
                        JdmaTracker.toParamArray(
                            TrackParam.of("Tasks_ID", info.taskId),
                            TrackParam.of("Tasks_Time", info.createTime),
                            TrackParam.of("Tasks_State", getStateText()),
                            TrackParam.of("Tasks_Node", "${info.currentNodeId}_${info.currentNodeName}")
                        ),
                        "JM_TasksList",
                        null
                    )
                }
            }

            override fun onItemHidden(position: Int) {
            }
        }
    }
}
