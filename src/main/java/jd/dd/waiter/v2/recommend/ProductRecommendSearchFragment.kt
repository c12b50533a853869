/*
 * Shows product search results for one customer and lets the user page through them. doSearch runs
 * a page-1 request through ProductSearchUtils and replaces the list, while the refresh footer
 * calls searchMore to fetch the next page for the last keyword and append it. Both paths end in
 * handleSearchResult, which routes to handleRefresh or handleSearchMore. page, currentKeyword and
 * mSearchRequest are the state shared between these calls. Between onStart and onStop the fragment
 * is registered with ProductRecommendSelector and ProductRecommendInviter, and their callbacks
 * redraw the adapter.
 */
package jd.dd.waiter.v2.recommend

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.jd.sdk.imcore.utils.ToastUtils
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import ddrefresh.smart.refresh.layout.SmartRefreshLayout
import ddrefresh.smart.refresh.layout.footers.DDRefreshFooter
import jd.dd.network.http.color.request.ProductSearchRequest
import jd.dd.network.http.color.response.ProductSearchResponse
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.R
import jd.dd.waiter.util.ProductSearchUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.base.BaseFragment
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.recommend.adapter.ProductRecommendBizListener
import jd.dd.waiter.v2.recommend.adapter.ProductRecommendListAdapter
import jd.dd.waiter.v2.recommend.invite.OnInviteOrderObserver
import jd.dd.waiter.v2.recommend.invite.ProductRecommendInviter
import jd.dd.waiter.v2.recommend.widgets.OnMultiSelectObserver
import jd.dd.waiter.v2.recommend.widgets.ProductRecommendSelector
import jd.dd.waiter.v2.utils.DisplayUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ProductRecommendSearchFragment : BaseFragment(), OnMultiSelectObserver, OnInviteOrderObserver {
    private lateinit var myPin: String
    private lateinit var customer: String
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ProductRecommendListAdapter
    /**
     * Holds the latest request, whether page 1 or load-more; doSearch and onDestroy cancel it.
     */
    private var mSearchRequest: ProductSearchRequest? = null

    private lateinit var searchResultEmptyView: ViewGroup
    /**
     * Last page requested: reset to 1 by a new search, raised before each load-more and lowered
     * again if that load fails.
     */
    private var page = 1
    /**
     * Set only by doSearch with a non-empty keyword; searchMore pages through this keyword.
     */
    private var currentKeyword: String? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var sid: String = ""

    override fun getLayoutId(): Int {
        return R.layout.dd_fragment_recommend_product_search
    }

    override fun setBlankLayout() {
        /*空布局*/
    }

    /**
     * A null bundle or a missing key falls back to an empty string, so the lateinit fields are set
     * before initView uses them.
     */
    override fun initArguments(bundle: Bundle?) {
        myPin = bundle?.getString("myPin") ?: ""
        customer = bundle?.getString("customer") ?: ""
        sid = bundle?.getString("sid") ?: ""
    }

    override fun initView() {
        searchResultEmptyView = findViewById(R.id.product_recommend_search_empty)
        recyclerView = findViewById(R.id.product_recommend_search_rv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        val space = DisplayUtils.dp2px(context, 10f)
        recyclerView.addItemDecoration(SpaceItemDecoration(space, true, true))
        adapter = ProductRecommendListAdapter()
        // The send listener gets the fragment's lifecycleScope, so its coroutines are bound to
        // this fragment's lifecycle.
        adapter.setOnSendClickListener(ProductRecommendBizListener(activity, myPin, customer, sid, lifecycleScope))
        adapter.setShowAttr(false)
        recyclerView.adapter = adapter
        refreshLayout = findViewById(R.id.refreshLayout)
        initRefreshLayout()
    }

    /**
     * Only load-more is enabled; pull-to-refresh is off, so onRefresh is never triggered.
     */
    private fun initRefreshLayout() {
        refreshLayout?.let {
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // 不处理刷新
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    searchMore()
                }
            })
            it.setFooterHeight(36f)
            DDRefreshFooter(requireContext()).run {
                this.setShowLoading(true)
                it.setRefreshFooter(this)
            }
            it.setEnableRefresh(false)
            it.setEnableLoadMore(true)
        }
    }

    /**
     * Clears the list and hides the empty view but keeps page and currentKeyword.
     */
    fun resetUI() {
        adapter.clearNotifyUI()
        ViewUtils.setViewVisible(searchResultEmptyView, false)
    }

    private fun resetSearchMore() {
        page = 1
        refreshLayout?.setNoMoreData(false)
    }

    override fun loadData() {}

    private fun searchMore() {
        val keyword = currentKeyword
        // With no keyword yet, the footer is finished at once so its loading animation does not
        // keep spinning.
        if (keyword.isNullOrEmpty()) {
            refreshLayout?.finishLoadMore()
            return
        }
        // 加载更多
        page++
        mSearchRequest = ProductSearchUtils.executeProductSearch(customer, keyword, page, myPin) {
            handleSearchResult(it.responseSuccess(), it.response, true)
        }
    }

    fun doSearch(keyword: String) {
        // This runs before the empty check, so an empty keyword still resets page to 1 and
        // re-enables load-more while keeping the previous currentKeyword.
        resetSearchMore()
        if (TextUtils.isEmpty(keyword)) return
        currentKeyword = keyword
        // Cancelling first stops a slower earlier response from overwriting the new results.
        mSearchRequest?.cancel()
        LoadingDialog.show(context, true, 5000L)
        mSearchRequest = ProductSearchUtils.executeProductSearch(customer, keyword, 1, myPin) {
            // The dialog is dismissed in the callback before results are handled, on success or
            // failure.
            LoadingDialog.dismiss()
            handleSearchResult(it.responseSuccess(), it.response, false)
        }
        // Hides the soft keyboard after the search is sent.
        CommonUtil.hideImm(context, recyclerView)
    }

    private fun handleSearchResult(restResponse: Boolean, response: ProductSearchResponse?, loadMore: Boolean) {
        // A null response or null data gives an empty list, and null items are dropped.
        val list = response?.data?.filterNotNull() ?: emptyList()
        val isEmptyData = (!restResponse || list.isEmpty())
        // On failure a load-more stops the footer and undoes its page increment, so a failed page
        // 3 sets page back to 2 and the next scroll requests 3 again; a failed first-page search
        // leaves the current list as it is.
        if (!restResponse) {
            ToastUtils.showToast(R.string.dd_product_search_failed)
            if (loadMore) {
                refreshLayout?.finishLoadMore()
                page--
            }
            return
        }
        if (loadMore) {
            handleSearchMore(list)
            return
        }
        // Failures have already returned, so isEmptyData is true here only when the list is empty.
        handleRefresh(isEmptyData, list)
    }

    private fun handleRefresh(isEmptyData: Boolean, list: List<ProductRecommendEntity>) {
        if (isEmptyData) {
            adapter.clearNotifyUI()
            ViewUtils.setViewVisible(searchResultEmptyView, true)
        } else {
            adapter.setItemsNotifyUI(list)
            ViewUtils.setViewVisible(searchResultEmptyView, false)
        }
    }

    private fun handleSearchMore(list: List<ProductRecommendEntity>) {
        if (list.isEmpty()) {
            // An empty page marks the end of the results, which blocks further load-more until
            // resetSearchMore clears the flag.
            refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout?.finishLoadMore()
            adapter.addItemsNotifyUI(list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSearchRequest?.cancel()
    }

    override fun onMultiModeChanged(multiMode: Boolean) {
        adapter.setMultiMode(multiMode)
    }

    override fun onProductAdded(entity: ProductRecommendEntity, position: Int) {}

    override fun onProductSelectChanged(entity: ProductRecommendEntity) {
        adapter.notifyDataSetChanged()
    }

    /**
     * all redraws every row; otherwise only the row with this pid is updated, and a null entity or
     * pid changes nothing.
     */
    override fun onProductRemoved(all: Boolean, entity: ProductRecommendEntity?) {
        if (all) {
            adapter.notifyDataSetChanged()
        } else if (entity != null && entity.pid != null) {
            adapter.notifyItemByPid(entity.pid)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means selection and invite callbacks
        // only arrive while the fragment is started.
        ProductRecommendSelector.register(this)
        ProductRecommendInviter.register(this)
    }

    override fun onStop() {
        super.onStop()
        ProductRecommendSelector.unregister(this)
        ProductRecommendInviter.unregister(this)
    }

    companion object {
        /**
         * The bundle keys must match the ones initArguments reads.
         */
        fun newInstance(myPin: String, customer: String, sid: String): ProductRecommendSearchFragment {
            val bundle = Bundle().apply {
                putString("myPin", myPin)
                putString("customer", customer)
                putString("sid", sid)
            }
            val fragment = ProductRecommendSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
