/*
 * Shows a customer's orders in a bottom dialog, one page at a time, and opens an after-sale plugin
 * page for an order once a server check allows it. newInstance puts both pins into the arguments,
 * and onAttach reads them back. onViewCreated wires the list and footer, then asks for page 1.
 * Each load-more raises mPage and calls requestNet. Order results arrive through
 * mOrderListCallback, which posts to the main handler and uses mPage to choose between replacing
 * the list and appending to it. onDestroyView cancels the stored requests and drops pending posts,
 * so callbacks don't touch a view that is gone.
 */
package jd.dd.waiter.v2.gui.dialogs.cancelorderlist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.google.gson.Gson
import ddrefresh.smart.refresh.layout.SmartRefreshLayout
import ddrefresh.smart.refresh.layout.footers.DDRefreshFooter
import ddrefresh.smart.refresh.layout.headers.DDRefreshHeader
import jd.dd.network.http.color.request.CanApplyRequest
import jd.dd.network.http.color.request.OrderListRequest
import jd.dd.network.http.color.response.CanApplyResponse
import jd.dd.network.http.entities.OrderListParamIn
import jd.dd.network.http.entities.TOrderListColor
import jd.dd.network.http.okhttp.NetCallBack
import jd.dd.waiter.DDUniversalUI
import jd.dd.waiter.R
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.v3.utils.ToastUI

class AfterSalesListDialog : DialogFragment(), OnRefreshLoadMoreListener {

    companion object {

        /**
         * The keys here must match the ones onAttach reads. myPin must be present, because
         * requestNet and reqCanApplyAfterSaleService dereference it with !!.
         */
        fun newInstance(myPin: String, customerPin: String): AfterSalesListDialog {
            val bundle = Bundle().apply {
                putString("myPin", myPin)
                putString("customerPin", customerPin)
            }
            val dialog = AfterSalesListDialog()
            dialog.arguments = bundle
            return dialog
        }

    }

    /**
     * Request callbacks post their view work here so it runs on the main thread. onDestroyView
     * removes every pending post.
     */
    private val mUIHandler = Handler(Looper.getMainLooper())

    private var myPin: String? = null

    private var customerPin: String? = null

    /**
     * Lazy, so requireContext runs only on first use in onViewCreated, after the fragment is
     * attached.
     */
    private val mAdapter: CancelOrderListAdapter by lazy {
        CancelOrderListAdapter(requireContext())
    }

    /**
     * Only the latest request is kept. Each new call replaces it, and onDestroyView cancels
     * whichever one is stored.
     */
    private var mCanApplyRequest: CanApplyRequest? = null

    private var mOrderListRequest: OrderListRequest? = null

    /**
     * A 1-based page number. The callback compares it with 1 to decide whether a result replaces
     * the list or is appended to it.
     */
    private var mPage = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myPin = arguments?.getString("myPin")
        customerPin = arguments?.getString("customerPin")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FreeInstallBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dd_dlg_cancel_after_sale_list, container, false)
    }

    override fun onDestroyView() {
        mOrderListRequest?.cancel()
        mCanApplyRequest?.cancel()
        mUIHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request is sent, and a failed load lowers it again, so
        // the next load-more asks for the page that failed.
        requestNet(++mPage)
    }

    /**
     * Resetting to 1 makes the success branch clear the adapter before adding rows.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        requestNet(mPage)
    }

    /**
     * The dialog window exists only once the dialog has started, so gravity, padding and size are
     * set here. The window fills the screen and sits at the bottom with no decor padding.
     */
    override fun onStart() {
        super.onStart()

        val dialog = dialog
        var window: Window? = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Close dismisses the dialog. Tapping an item's send action runs the after-sale eligibility
     * check for that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.dlg_close).setOnClickListener {
            dismissDialog()
        }

        mAdapter.setItemClickListener(object : CancelOrderListAdapter.OnItemClickListener {
            override fun onSendClick(item: CancelOrderEntity) {
                reqCanApplyAfterSaleService(item.orderId)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.orderListView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.orderListView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.orderListView).adapter = mAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setHeaderHeight(36f)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(DDRefreshHeader(requireContext()))
        // Pull-to-refresh is turned off, so only the footer's load-more reaches this listener.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setFooterHeight(36f)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(DDRefreshFooter(requireContext()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(this)

        // The first load uses page 1, so its result goes through doRefresh.
        requestNet(mPage)

    }

    /**
     * Exceptions thrown by show are caught and ignored.
     */
    fun showDialog(manager: FragmentManager) {
        try {
            show(manager, "")
        }catch (e: Exception){
        }
    }

    fun dismissDialog() {
        try {
            dismiss()
        }catch (e: Exception){
        }
    }

    /**
     * Builds a JSON map such as {"id":"123","currentSellerPin":"<myPin>"} and passes it with both
     * pins to the plugin provider under "applicationCancelOrder". The dialog is dismissed even
     * when context is null or no provider is set.
     */
    private fun openAfterSalePage(orderId: String) {
        try {
            if(context != null) {
                val gson = Gson()
                val paramMap = HashMap<String, String>()
                paramMap["id"] = orderId
                paramMap["currentSellerPin"] = myPin!!
                val paramStr = gson.toJson(paramMap)
                val chatPluginProvider = DDUniversalUI.getInstance().chatPluginProvider
                chatPluginProvider?.startImPlugin(context, "applicationCancelOrder", paramStr, myPin, customerPin)
            }
            dismissDialog()
        }catch (e: Exception){
        }
    }

    /**
     * Runs after an item's send action. A response with code 1 opens the after-sale page. Any
     * other code, or a null body, shows the server message as a toast, or an empty string if there
     * is none.
     */
    private fun reqCanApplyAfterSaleService(orderId: String) {
        val request = CanApplyRequest(myPin!!)
        request.setParams(orderId)
        val callback = object : NetCallBack<CanApplyResponse>() {
            override fun success(info: CanApplyResponse?) {
                if (info != null && info.code == 1) {
                    // 跳转售后申请页面
                    openAfterSalePage(orderId)
                } else {
                    if(context != null) {
                        ToastUI.showToast(context!!, info?.message ?: "")
                    }
                }
            }

            override fun fail(e: Exception?) {
                // When the exception or its message is null, a no-network string is shown instead.
                val msg = e?.message ?: StringUtils.string(R.string.ddc_network_is_not_connected)
                if(context != null) {
                    ToastUI.showFailure(context!!,  msg)
                }
            }
        }
        // Turns the request's completion into a callback call. A null mResult counts as failure,
        // and a null msg yields a null exception, which fail replaces with the default text.
        request.setOnEventListener {
            val result = request.mResult
            if (result == null) callback.fail(request.msg?.let { Exception(it) }) else callback.success(result)
        }
        request.execute()
        mCanApplyRequest = request
    }

    private fun requestNet(page: Int) {
        // Every page uses the same fixed filters. Only page changes between calls.
        val param = OrderListParamIn()
        param.customer = customerPin
        param.lang = "zh_CN"
        param.source = "CN"
        param.encryptNew = "true"
        param.authType = 4
        param.forceRefresh = true
        param.page = page
        // Twenty rows per page. The list stops only when a page comes back empty, not when it is
        // short.
        param.pageSize = 20
        val request = OrderListRequest(myPin!!, param)
        request.setOnEventListener {
            val result = request.mResult
            // A null result is passed to fail wrapped in an Exception carrying request.msg.
            if (result == null) mOrderListCallback.fail(Exception(request.msg)) else mOrderListCallback.success(result)
        }
        request.execute()
        mOrderListRequest = request
    }

    /**
     * Both branches read mPage when the post runs, not when the request was sent.
     */
    private val mOrderListCallback = object : NetCallBack<TOrderListColor>() {
        override fun fail(e: Exception) {
            mUIHandler.post {
                if (mPage == 1) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                    // This undoes the increment from onLoadMore. If page 3 fails, mPage returns to
                    // 2.
                    mPage--
                }
            }
        }
        override fun success(json: TOrderListColor?) {
            mUIHandler.post {
                // getOrderList turns an empty data list into a new empty list before the page
                // check.
                val list = getOrderList(json!!)
                if (mPage == 1) {
                    doRefresh(list)
                } else {
                    doLoadMore(list)
                }
            }
        }

        // Clears the adapter before adding, so a refresh replaces the list. An empty first page
        // shows the no-data tip and turns load-more off. A non-empty one hides the tip and turns
        // load-more back on.
        private fun doRefresh(orderList: List<CancelOrderEntity>) {
            mAdapter?.notifyClear()
            mAdapter?.notifyAddData(orderList)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            if(orderList.isEmpty()){
                requireView().findViewById<View>(R.id.noDataTipLayout)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.noDataTV)?.setText(R.string.dd_order_not_last_month)
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(false)
            }else{
                requireView().findViewById<View>(R.id.noDataTipLayout)?.visibility = View.GONE
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
            }
        }

        // An empty page shows the last-page toast and marks the footer as having no more data.
        // Anything else is appended below the existing rows.
        private fun doLoadMore(orderList: List<CancelOrderEntity>) {
            if(orderList.isEmpty()){
                ToastUI.showToast(R.string.dd_last_page)
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
            }else{
                mAdapter?.notifyAddData(orderList)
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            }
        }

        // Returns a new empty list for empty data and skips conversion. Otherwise each item goes
        // through CancelOrderEntity.convert.
        private fun getOrderList(orderListIn: TOrderListColor): List<CancelOrderEntity> {
            val list = orderListIn.data
            return if (list.isEmpty()) ArrayList()
            else CancelOrderEntity.convert(list)
        }

    }

}
