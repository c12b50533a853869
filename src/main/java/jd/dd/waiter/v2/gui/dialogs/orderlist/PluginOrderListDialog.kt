/*
 * Shows a bottom-anchored dialog that lists a customer's orders in pages of 20 and hands the
 * chosen order ids to the onConfirm callback. The plugin name in the arguments picks a
 * PluginOrderListPanel. The panel can supply its own adapter, filter each fetched list, veto
 * selections and customize the request, views and buttons, and it is told before and after each
 * list request. Loading starts in onViewCreated with page 1. Load-more raises mPage, and the
 * shared callback replaces or appends rows depending on mPage, rolling a later page back when no
 * result arrives. When search is enabled, typing fetches one order by id after a debounce and
 * clearing the text reloads page 1; selectedOrders lasts through all of these and is reapplied to
 * each fetched list.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import jd.dd.network.http.entities.TOrderDetailColor
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ddrefresh.smart.refresh.layout.SmartRefreshLayout
import ddrefresh.smart.refresh.layout.footers.DDRefreshFooter
import ddrefresh.smart.refresh.layout.headers.DDRefreshHeader
import jd.dd.network.http.HttpTaskRunner
import jd.dd.network.http.color.request.OrderDetailRequest
import jd.dd.network.http.color.request.OrderListRequest
import jd.dd.network.http.entities.OrderDetailParamIn
import jd.dd.network.http.entities.OrderListParamIn
import jd.dd.network.http.entities.TOrderListColor
import jd.dd.utils.Debounce
import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.utils.ToastUI
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 将 TOrderDetailColor 转换为插件订单列表实体列表，为空时返回空列表。
 */
fun transformOrderDetailToPluginOrderListEntities(
    color: TOrderDetailColor?,
): List<PluginOrderListEntity> {
    // A null result gives an empty list; otherwise the list holds exactly one entity.
    val detail = color ?: return emptyList()
    return listOf(PluginOrderListEntity.fromTOrderDetailColor(detail))
}

/**
 * 主要逻辑：
 * 1. 展示订单列表
 * 2. 使用插件逻辑过滤订单
 * 3. 控制订单选择
 *
 * 插件互斥逻辑由插件自身控制
 */
class PluginOrderListDialog : DialogFragment(), OnRefreshLoadMoreListener {
    /**
     * Page of the latest list request, starting at 1. The callback compares it with 1 to choose
     * replacing over appending, so it is set before requestNet is called.
     */
    private var mPage = 1
    /**
     * Set only through setOnConfirm; while it is null, tapping confirm does nothing.
     */
    private var onConfirm: Function1<List<String>, Unit>? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var myPin: String? = null
    private var customerPin: String? = null
    private var plugin: String? = null

    /**
     * Kept so the shared callback can read this request's mResult and so onDestroyView can cancel
     * it. Each requestNet overwrites it, so only the latest request is read and cancelled.
     */
    private var mOrderListRequest: OrderListRequest? = null
    /**
     * Picked in onAttach from the plugin argument; it is null for a name that is not listed there.
     */
    private var mPluginPanel: PluginOrderListPanel? = null

    private var mAdapter: AbsPluginOrderListAdapter<*>? = null

    /** The list's adapter, for the panels that update its rows. */
    val adapter: AbsPluginOrderListAdapter<*>?
        get() = mAdapter
    private var mConfirmButton: View? = null
    private var mEmptyView: View? = null
    private var mNoDataTextView: TextView? = null

    private var mSearchLayout: FrameLayout? = null
    private var mSearchEditText: EditText? = null

    /**
     * Order ids the user has picked, kept through refreshes, load-more and searches. As a set, it
     * holds an id only once however often it is added.
     */
    private var selectedOrders: MutableSet<String> = mutableSetOf()

    /**
     * Created only when the first non-empty search text arrives, with a 200 ms value.
     */
    private val runDebounce by lazy {
        Debounce(200L)
    }

    /**
     * 获取订单信息
     */
    private fun doSearch(text: String) {
        // Uses the same customer, language, source, encryption and auth values as the list
        // request, plus the waiter and the typed text as the order id.
        val getOrderParamIn = OrderDetailParamIn().apply {
            customer = customerPin
            waiter = myPin
            orderId = text
            lang = "zh_CN"
            source = "CN"
            encryptNew = true.toString()
            authType = 4
        }
        val orderDetailRequest = OrderDetailRequest(myPin, getOrderParamIn).apply {
            setOnEventListener { _ ->
                val detailColor = result
                // The response can arrive after the dialog has been detached; in that case the
                // views are left alone.
                if (!isAdded) {
                    return@setOnEventListener
                }
                // The single detail result goes through the same panel filter and selection
                // marking as a list page, then replaces all rows.
                val entities =
                    mPluginPanel?.filterOrderList(transformOrderDetailToPluginOrderListEntities(detailColor))
                        ?: emptyList()
                updateSelectState(entities)
                mAdapter?.notifyClear()
                mAdapter?.notifyAddData(entities)
                mRefreshLayout?.finishRefresh()
                // 无订单时显示空视图，且不显示上拉加载更多
                if (entities.isEmpty()) {
                    mEmptyView?.visibility = View.VISIBLE
                    mNoDataTextView?.setText(2131821625)
                    mRefreshLayout?.setEnableLoadMore(false)
                } else {
                    mEmptyView?.visibility = View.GONE
                    mRefreshLayout?.setEnableLoadMore(false)
                }
            }
        }
        orderDetailRequest.execute()
    }

    /**
     * 选中/取消选中订单
     */
    private fun onSelectOrderClick(
        entity: PluginOrderListEntity,
        isSelected: Boolean,
        position: Int
    ) {
        // 判断是否可以点击选中/取消选中
        val canOrderSelected = mPluginPanel?.canOrderSelected(entity, isSelected, selectedOrders)
            ?: true
        // A panel veto leaves both the set and the row untouched; with no panel, every change is
        // allowed.
        if (!canOrderSelected) {
            return
        }
        // isSelected alone decides the set change; adding an id that is already present, or
        // removing one that is absent, has no effect.
        if (isSelected) {
            selectedOrders.add(entity.orderId)
        } else {
            selectedOrders.remove(entity.orderId)
        }
        // The row is replaced by a copy whose selected flag is flipped from the entity's current
        // value.
        mAdapter?.notifyItemChange(position, entity.copy(selected = !entity.selected))
    }

    /**
     * The defaults are set first and the panel's customizeOrderListParams runs after them, so the
     * panel can override any of them. myPin!! throws if the myPin argument is missing.
     */
    private fun requestNet(page: Int) {
        mPluginPanel?.doBeforeOrderListRequest(page)
        val inParams = OrderListParamIn().apply {
            customer = customerPin
            lang = "zh_CN"
            source = "CN"
            encryptNew = true.toString()
            authType = 4
            forceRefresh = true
            this.page = page
            pageSize = 20
        }
        mPluginPanel?.customizeOrderListParams(inParams)
        val request = OrderListRequest(myPin!!, inParams)
        // All list requests share one callback, which reads the result from mOrderListRequest,
        // meaning the latest request.
        request.setOnEventListener(mOrderListCallback)
        mOrderListRequest = request
        request.execute()
    }


    /**
     * Arguments are read here, before the views exist, so the panel is ready when onViewCreated
     * builds them. A missing initialSelectedOrder list starts with an empty selection.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        myPin = arguments?.getString("myPin")
        customerPin = arguments?.getString("customerPin")
        plugin = arguments?.getString("plugin")
        val list = arguments?.getStringArrayList("initialSelectedOrder")
        selectedOrders = list?.toMutableSet() ?: mutableSetOf()
        // Five plugin names map to panel subclasses; any other name, or a missing one, leaves
        // mPluginPanel null.
        mPluginPanel = when (plugin) {
            "创建待办" -> {
                PluginCreateTodo()
            }

            "邀请开票" -> {
                PluginInvoice()
            }

            "小额打款" -> {
                PluginMicroPayment()
            }

            "服务卡片" -> {
                PluginAfterSales()
            }

            "小额收款" -> {
                PluginSmallCharge()
            }

            else -> {
                null
            }
        }
        // Runs after super.onAttach, so the dialog's context is available to the panel.
        mPluginPanel?.initContext(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2131886334)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131493149, container, false)
    }

    /**
     * Cancels only the most recent list request, then lets the panel release its resources.
     */
    override fun onDestroyView() {
        mOrderListRequest?.cancel()
        mPluginPanel?.release()
        super.onDestroyView()
    }

    /**
     * Pre-increments so the request asks for the next page; the callback decrements mPage again if
     * no result arrives.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestNet(++mPage)
    }

    /**
     * Resetting to page 1 makes the callback replace the rows instead of appending. Pull refresh
     * is disabled in onViewCreated, so here this is reached when the search text is cleared.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        requestNet(mPage)
    }

    /**
     * Runs on every start. The window is anchored to the bottom, full width, and four fifths of
     * screen height, so a 2000 px screen gives 1600 px; the content behind is dimmed to 0.6.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // 去掉灰色的填充范围
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setWindowAnimations(2131886346)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.getScreenHeight(context) * 4 / 5
        )
        val params = window?.attributes
        params?.dimAmount = 0.6f // 背景变暗的程度
        params?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND }
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnClose)
            .setOnClickListener { dismissDialog() }
        mEmptyView = view.findViewById(R.id.fl_empty)
        mNoDataTextView = view.findViewById(R.id.tv_no_data)
        // A panel's own adapter takes priority; the default adapter is used only when there is no
        // panel.
        mAdapter = mPluginPanel?.createAdapter() ?: PluginOrderListAdapter(mPluginPanel)
        // Rows report taps through this function reference, so selection rules stay in the dialog
        // and its panel.
        mAdapter?.onSelectOrderClick = ::onSelectOrderClick
        val rvList = view.findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.addItemDecoration(
            SpaceItemDecoration(
                DisplayUtils.dp2px(context, 10f),
                true,
                true
            )
        )
        rvList.setHasFixedSize(true)
        rvList.adapter = mAdapter
        mPluginPanel?.customizeRecyclerView(rvList)
        mConfirmButton = view.findViewById(R.id.btn_confirm)
        mConfirmButton?.apply {
            setOnClickListener {
                // Passes a snapshot list of the selected ids; this listener does not dismiss the
                // dialog.
                onConfirm?.invoke(selectedOrders.toList())
            }
            mPluginPanel?.customizeConfirmButton(this)
        }
        mSearchLayout = view.findViewById(R.id.fl_search)
        mSearchEditText = view.findViewById<EditText>(R.id.et_search)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Empty text reloads page 1 at once; any other text is searched as an order id
                // after the debounce. The reload needs mRefreshLayout, which is looked up further
                // down in onViewCreated.
                override fun afterTextChanged(p0: Editable?) {
                    if (p0 == null || p0.isEmpty()) {
                        mRefreshLayout?.let { onRefresh(it) }
                    } else {
                        runDebounce {
                            doSearch(p0.toString())
                        }
                    }
                }

            })
        }
        // The search box is shown only when a panel exists and enables search.
        ViewUtils.setViewVisible(mSearchLayout, mPluginPanel?.isSearchEnable() == true)
        mRefreshLayout = view.findViewById(R.id.refresh_layout)
        mRefreshLayout?.setHeaderHeight(36f)
        mRefreshLayout?.setRefreshHeader(DDRefreshHeader(requireContext()))
        // Pull-down refresh is off, so load-more is the only paging gesture.
        mRefreshLayout?.setEnableRefresh(false)
        mRefreshLayout?.setFooterHeight(36f)
        mRefreshLayout?.setRefreshFooter(DDRefreshFooter(requireContext()))
        mRefreshLayout?.setEnableLoadMore(true)
        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        mPluginPanel?.initView(view)
        // Requested last, after every view the callback touches has been looked up.
        requestNet(mPage)
    }

    /**
     * Handles every list response. A null result counts as failure: on page 1 it only ends the
     * refresh, and on a later page it rolls mPage back so the next load-more asks for the same
     * page again. The panel is told in both the failure and the success case.
     */
    private val mOrderListCallback: HttpTaskRunner.IEventListener = object : HttpTaskRunner.IEventListener {
        override fun onFinished(message: Message?) {
            val mResult = mOrderListRequest?.mResult
            if (mResult == null) {
                if (mPage == 1) {
                    mRefreshLayout?.finishRefresh()
                } else {
                    mPage--
                    mRefreshLayout?.finishLoadMore()
                }
                mPluginPanel?.doAfterOrderListRequest(null)
                return
            }
            val entities = getOrderList(mResult)
            updateSelectState(entities)
            if (mPage == 1) {
                doRefresh(entities)
            } else if (entities.isEmpty() && mResult.data.isNotEmpty()) {
                mRefreshLayout?.finishLoadMore()
            } else {
                doLoadMore(entities)
            }
            mPluginPanel?.doAfterOrderListRequest(entities)
        }


        // An empty list here means the server sent no rows; a toast is shown and no-more-data
        // stops further loading.
        private fun doLoadMore(entities: List<PluginOrderListEntity>) {
            if (entities.isEmpty()) {
                ToastUI.showToast(2131821803)
                mRefreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter?.notifyAddData(entities)
                mRefreshLayout?.finishLoadMore()
            }
        }

        // Replaces all rows. Load-more is turned back on only when the page has rows, undoing a
        // disable left by an earlier empty result or search.
        private fun doRefresh(entities: List<PluginOrderListEntity>) {
            mAdapter?.notifyClear()
            mAdapter?.notifyAddData(entities)
            mRefreshLayout?.finishRefresh()
            // 无订单时显示空视图，且不显示上拉加载更多
            if (entities.isEmpty()) {
                mEmptyView?.visibility = View.VISIBLE
                mNoDataTextView?.setText(2131821625)
                mRefreshLayout?.setEnableLoadMore(false)
            } else {
                mEmptyView?.visibility = View.GONE
                mRefreshLayout?.setEnableLoadMore(true)
            }
        }

        // An empty server page returns early; otherwise the raw rows are converted and the panel
        // may drop some of them.
        private fun getOrderList(mResult: TOrderListColor): List<PluginOrderListEntity> {
            val data = mResult.data
            if (data.isEmpty()) {
                return mutableListOf()
            }
            val pluginOrderListEntities =
                mPluginPanel?.filterOrderList(PluginOrderListEntity.convert(data))
                    ?: emptyList()
            return pluginOrderListEntities
        }
    }

    /**
     * Copies membership in selectedOrders into each entity, so rows fetched again show the user's
     * earlier choices.
     */
    private fun updateSelectState(list: List<PluginOrderListEntity>) {
        for (entity in list) {
            entity.selected = selectedOrders.contains(entity.orderId)
        }
    }

    /**
     * The callback is held only in a field, not in the arguments.
     */
    fun setOnConfirm(onConfirm: Function1<List<String>, Unit>) {
        this.onConfirm = onConfirm
    }

    /**
     * Exceptions from dismiss are swallowed, so a failed dismiss is silent.
     */
    fun dismissDialog() {
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Shown with an empty tag; exceptions from show are swallowed.
     */
    fun showDialog(manager: FragmentManager) {
        try {
            show(manager, "")
        } catch (e: Exception) {
        }
    }


    companion object {

        @JvmStatic
        fun newPluginOrderListDialog(
            myPin: String,
            customerPin: String,
            plugin: String
        ): PluginOrderListDialog {
            val args = Bundle()
            args.putString("myPin", myPin)
            args.putString("customerPin", customerPin)
            args.putString("plugin", plugin)
            val dialog = PluginOrderListDialog()
            dialog.arguments = args
            return dialog
        }

        @JvmStatic
        fun newPluginOrderListDialog(
            myPin: String,
            customerPin: String,
            plugin: String,
            sid: String
        ): PluginOrderListDialog {
            val args = Bundle()
            args.putString("myPin", myPin)
            args.putString("customerPin", customerPin)
            args.putString("plugin", plugin)
            args.putString("sid", sid)
            val dialog = PluginOrderListDialog()
            dialog.arguments = args
            return dialog
        }

        /**
         * Only this factory seeds an initial selection; the other two start with none.
         */
        @JvmStatic
        fun newPluginOrderListDialog(
            myPin: String,
            customerPin: String,
            plugin: String,
            initialSelectedOrder: ArrayList<String>
        ): PluginOrderListDialog {
            val args = Bundle()
            args.putString("myPin", myPin)
            args.putString("customerPin", customerPin)
            args.putString("plugin", plugin)
            args.putStringArrayList("initialSelectedOrder", initialSelectedOrder)
            val dialog = PluginOrderListDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
