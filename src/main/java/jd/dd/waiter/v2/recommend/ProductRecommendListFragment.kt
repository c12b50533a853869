/*
 * Shows one tab of recommended products for a customer, loading pages of 20 into a RecyclerView
 * inside a pull-to-refresh layout. The type argument picks the source. TYPE_ALL pages through the
 * whole shop list via doRequestAll, optionally sorted by three header icons. The browse,
 * guess-like and follow types reuse one ProductRecommendListRequest whose parameters are rebuilt
 * for each page. pageIndex is the shared state: 1 means a refresh that replaces the list, higher
 * values append, and a failed page load steps it back. Selection and invite callbacks arrive only
 * between onStart and onStop.
 */
package jd.dd.waiter.v2.recommend

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imcore.utils.ToastUtils
import ddrefresh.smart.refresh.layout.SmartRefreshLayout
import ddrefresh.smart.refresh.layout.footers.DDRefreshFooter
import ddrefresh.smart.refresh.layout.headers.DDRefreshHeader
import jd.dd.network.http.color.params.ProductRecommendListParamsIn
import jd.dd.network.http.color.params.ProductRecommendParamsMap
import jd.dd.network.http.color.request.ProductAllListRequest
import jd.dd.network.http.color.request.ProductRecommendListRequest
import jd.dd.network.http.color.response.ProductRecommendResponse
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.R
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
import jd.dd.waiter.v3.remote.ProductRequest
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * @description 商品推荐列表
 */
class ProductRecommendListFragment : BaseFragment(), OnRefreshLoadMoreListener,
    OnMultiSelectObserver,
    OnInviteOrderObserver {
    private lateinit var emptyView: View
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var adapter: ProductRecommendListAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var orderLayout: LinearLayout
    /**
     * lateinit, so initArguments must assign myPin and customer before initView or any request
     * reads them, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var myPin: String
    private lateinit var customer: String
    /**
     * One of the TYPE_ constants; it falls back to TYPE_ALL (0) when the argument is missing.
     */
    private var type = 0
    private var isPop = true
    private var sid = ""
    /**
     * Page number of the most recently requested page; 1 marks a refresh, so isRefresh and both
     * result handlers branch on it.
     */
    private var pageIndex = 1
    /**
     * Created only in requestInit for non-all types, then re-executed with fresh params on every
     * refresh and load-more; it stays null for TYPE_ALL, so those calls do nothing there.
     */
    private var mRequest: ProductRecommendListRequest? = null
    /**
     * Latest all-shop request; doRequestAll cancels it before issuing the next page, so only the
     * newest request stays referenced.
     */
    private var mAllRequest: ProductAllListRequest? = null
    // 排序指示器相关 *******************************************

    private var sortIcons: MutableList<ImageView> = mutableListOf()
    /**
     * The icon whose sort is active, or null when unsorted; doRequestAll maps its id to a sort key
     * and its tag to the direction.
     */
    private var sortCheckedIcon: ImageView? = null


    companion object {
        /**
         * Sort keys and directions sent as sortKey and sortValue with the all-shop request.
         */
        private const val SORT_KEY_PRICE = "jdPrice"
        private const val SORT_KEY_TIME = "onlineTime"
        private const val SORT_KEY_VOLUME = "salesVolume"
        private const val SORT_VALUE_DOWN = "desc"
        private const val SORT_VALUE_UP = "asc"
        const val TYPE_ALL = 0 // 全部
        const val TYPE_BROWSE = 1 // 浏览
        const val TYPE_GUESS_LIKE = 2 // 猜你喜欢
        const val TYPE_FOLLOW = 3

        /**
         * The bundle keys written here must match those read back in initArguments.
         */
        fun newInstance(
            myPin: String,
            customer: String,
            type: Int,
            isPop: Boolean,
            sid: String
        ): ProductRecommendListFragment {
            val bundle = Bundle()
            bundle.putString("myPin", myPin)
            bundle.putString("customer", customer)
            bundle.putInt("type", type)
            bundle.putBoolean("isPop", isPop)
            bundle.putString("sid", sid)
            val fragment = ProductRecommendListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Resets every other icon to the neutral state, then advances the tapped icon through none,
     * asc, desc and back to none, so only one sort is ever active.
     */
    private fun checkSortIcon(view: ImageView) {
        val otherIcons = sortIcons.filter { it != view }
        otherIcons.forEach {
            setSortStateForIcon(it, null)
        }
        val order = view.tag as String?
        when (order) {
            SORT_VALUE_UP -> {
                setSortStateForIcon(view, SORT_VALUE_DOWN)
            }

            SORT_VALUE_DOWN -> {
                setSortStateForIcon(view, null)
            }

            else -> {
                setSortStateForIcon(view, SORT_VALUE_UP)
            }
        }
        // Only a tap on an icon that was desc drops the sort; e.g. price tapped three times goes
        // asc, then desc, then none, leaving sortCheckedIcon null.
        sortCheckedIcon = if (order == SORT_VALUE_DOWN) {
            null
        } else {
            view
        }
    }

    /**
     * Requests the current pageIndex of the whole shop list with the active sort, if any; the
     * callers set pageIndex to 1 for a refresh or increment it for load-more first.
     */
    private fun doRequestAll() {
        if (isRefresh()) {
            resetSearchMore()
        }

        var sortKey: String? = null
        var sortValue: String? = null
        // With no checked icon, both sort values stay null and the list is requested unsorted.
        sortCheckedIcon?.let {
            sortValue = it.tag as String
            sortKey = when (it.id) {
                R.id.vid_order_price_icon -> SORT_KEY_PRICE
                R.id.vid_order_total_sales_icon -> SORT_KEY_VOLUME
                R.id.vid_order_online_time_icon -> SORT_KEY_TIME
                else -> null
            }
        }
        // Cancelled before the next request is issued.
        mAllRequest?.cancel()
        // Page size is fixed at 20, the same as in getRequestParams.
        var request = ProductRequest.getAllShopProductList(
            myPin,
            customer,
            pageIndex,
            20,
            sortValue,
            sortKey,
            isPop
        )

        // The listener reads success and result from this same request, then hands them to
        // handleAllShopProductList.
        request.setOnEventListener {
            handleAllShopProductList(
                request.responseSuccess(),
                request.result
            )
        }
        request.execute()
        mAllRequest = request
    }

    /**
     * Collects the non-null entities from the response section that matches type; TYPE_ALL, an
     * unknown type or a null response yields an empty list.
     */
    private fun getEntities(response: ProductRecommendResponse?): List<ProductRecommendEntity> {
        val entities = mutableListOf<ProductRecommendEntity>()
        when (type) {
            TYPE_BROWSE -> {
                val browse = response?.browse?.data
                if (!browse.isNullOrEmpty()) {
                    browse.forEach {
                        it?.let { entities.add(it) }
                    }
                }
            }

            TYPE_GUESS_LIKE -> {
                val guessLike: List<ProductRecommendEntity?> =
                    response?.guessLike?.data ?: mutableListOf<ProductRecommendEntity>()
                val cart: List<ProductRecommendEntity?> =
                    response?.cart?.data ?: mutableListOf<ProductRecommendEntity>()
                // union returns a set, so an item equal to one already in guessLike is kept once;
                // guess-like items come first, then the remaining cart items.
                val union = guessLike.union(cart)
                if (union.isNotEmpty()) {
                    union.forEach {
                        it?.let { entities.add(it) }
                    }
                }
            }

            TYPE_FOLLOW -> {
                val afterSale = response?.follow?.data
                if (!afterSale.isNullOrEmpty()) {
                    afterSale.forEach {
                        it?.let { entities.add(it) }
                    }
                }
            }
        }
        return entities
    }


    /**
     * Builds params carrying the customer and a (pageIndex, 20) paging map only in the section for
     * the current type; the guess-like type pages its guessLike and cart sections together.
     */
    private fun getRequestParams(): ProductRecommendListParamsIn {
        val params = ProductRecommendListParamsIn()
        params.customer = customer
        when (this.type) {
            TYPE_BROWSE ->
                params.browse =
                    ProductRecommendParamsMap(
                        pageIndex,
                        20
                    )

            TYPE_GUESS_LIKE -> {
                params.guessLike =
                    ProductRecommendParamsMap(
                        pageIndex,
                        20
                    )
                params.cart =
                    ProductRecommendParamsMap(
                        pageIndex,
                        20
                    )
            }

            TYPE_FOLLOW -> {
                params.follow =
                    ProductRecommendParamsMap(
                        pageIndex,
                        20
                    )
            }
        }
        return params
    }

    //全部商品列表的返回处理
    private fun handleAllShopProductList(
        success: Boolean,
        entities: List<ProductRecommendEntity>
    ) {
        // On failure the toast is shown and the running refresh or load-more animation is stopped.
        if (!success) {
            ToastUtils.showToast(R.string.v2_recommend_null_text)
            if (isRefresh()) {
                refreshLayout.finishRefresh()
            } else {
                refreshLayout.finishLoadMore()
                // Stepping back means the next load-more asks for the same page again.
                pageIndex--
            }
            return
        }
        if (isRefresh()) {
            refreshLayout.finishRefresh()
            if (CollectionUtils.isListEmpty(entities)) {
                toggleEmptyUI(true)
                adapter.clearItems()
            } else {
                toggleEmptyUI(false)
                adapter.setItemsNotifyUI(entities)
            }
        } else {
            refreshLayout.finishLoadMore()
            if (CollectionUtils.isListEmpty(entities)) {
                // An empty later page marks the end, so the footer stops offering load-more until
                // resetSearchMore clears the flag.
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                toggleEmptyUI(false)
                adapter.addItemsNotifyUI(entities)
            }
        }
    }

    /**
     * Result handler for the non-all types: stops the refresh or load-more animation first, then
     * either shows the empty view, replaces the items on page 1, or appends a later page.
     */
    private fun handleResult(success: Boolean, response: ProductRecommendResponse?) {
        val isRefresh = isRefresh()
        if (isRefresh) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        if (!success) {
            if (isRefresh()) {
                toggleEmptyUI(true)
            } else {
                // A failed load-more steps pageIndex back so the same page is retried next time.
                pageIndex--
            }
            return
        }
        val entities = getEntities(response)
        if (!isRefresh()) {
            if (CollectionUtils.isListEmpty(entities)) {
                // An empty later page steps pageIndex back; the empty list is still passed to
                // addItemsNotifyUI below.
                pageIndex--
            }
        } else {
            if (CollectionUtils.isListEmpty(entities)) {
                toggleEmptyUI(true)
                return
            }
            toggleEmptyUI(false)
            // Old items are cleared only once page 1 has returned data, so a refresh replaces the
            // list rather than appending to it.
            adapter.clearItems()
        }
        adapter.addItemsNotifyUI(entities)
    }

    /**
     * Page 1 is treated as a refresh; every later page is a load-more.
     */
    private fun isRefresh(): Boolean {
        return pageIndex == 1
    }

    private fun isTypeAll(): Boolean {
        return this.type == TYPE_ALL
    }

    /**
     * For TYPE_ALL this starts the refresh layout's own refresh, which reaches onRefresh and then
     * doRequestAll. Other types create the reusable request and fetch page 1 at once.
     */
    private fun requestInit() {
        if (isTypeAll()) {
            // 手动刷新
            refreshLayout.autoRefresh(0, 300, 0.8f, false)
        } else {
            resetSearchMore()
            val request = ProductRecommendListRequest(myPin)
            request.setOnEventListener {
                handleResult(request.responseSuccess(), request.response)
            }
            request.setParams(getRequestParams())
            request.execute()
            this.mRequest = request
        }
    }

    /**
     * Acts only on page 1: it clears the no-more-data flag so load-more works again after a
     * refresh.
     */
    private fun resetSearchMore() {
        if (!isRefresh()) {
            return
        }
        // 重置页码
        pageIndex = 1
        // 重置添加更多
        refreshLayout.setNoMoreData(false)
    }


    /**
     * Sets the icon's image and stores order in its tag; that tag is the only sort state that
     * checkSortIcon and doRequestAll read.
     */
    private fun setSortStateForIcon(view: ImageView, order: String?) {
        val drawableId: Int = when (order) {
            SORT_VALUE_UP -> R.drawable.sort_indicator_up
            SORT_VALUE_DOWN -> R.drawable.sort_indicator_down
            else -> R.drawable.sort_indicator_both
        }
        view.setImageResource(drawableId)
        view.tag = order
    }


    /**
     * Shows either the empty view or the refresh layout, never both.
     */
    private fun toggleEmptyUI(show: Boolean) {
        ViewUtils.setViewVisible(emptyView, show)
        ViewUtils.setViewVisible(refreshLayout, !show)
    }

    /**
     * Missing values fall back to empty strings, TYPE_ALL and isPop true.
     */
    override fun initArguments(bundle: Bundle?) {
        this.myPin = (bundle?.getString("myPin") ?: "")
        this.customer = (bundle?.getString("customer") ?: "")
        this.type = (bundle?.getInt("type") ?: 0)
        this.isPop = (bundle?.getBoolean("isPop") ?: true)
        this.sid = (bundle?.getString("sid") ?: "")
    }

    /**
     * Configures the refresh header and footer, the list and adapter, and the sort header, whose
     * three click targets each toggle their icon and reload page 1.
     */
    override fun initView() {
        emptyView = findViewById(R.id.product_recommend_empty_ll)
        refreshLayout = findViewById(R.id.product_recommend_list_srf)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        refreshLayout.setHeaderHeight(36f)
        refreshLayout.setRefreshHeader(DDRefreshHeader(requireContext()))
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setFooterHeight(36f)
        val footer = DDRefreshFooter(requireContext())
        footer.setShowLoading(true)
        refreshLayout.setRefreshFooter(footer)
        refreshLayout.setEnableLoadMore(true)

        recyclerView = findViewById(R.id.product_recommend_list_rv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        val padding10 = DisplayUtils.dp2px(context, 10f)
        recyclerView.addItemDecoration(SpaceItemDecoration(padding10, true, true))
        adapter = ProductRecommendListAdapter()
        // The send listener captures myPin, customer, sid and lifecycleScope, so the arguments
        // must already be set here.
        adapter.setOnSendClickListener(
            ProductRecommendBizListener(
                activity,
                myPin,
                customer,
                sid,
                lifecycleScope
            )
        )
        adapter.setShowAttr(true)
        recyclerView.setAdapter(adapter)

        orderLayout = findViewById(R.id.product_recommend_order_layout)
        // The sort header starts hidden.
        ViewUtils.setViewVisible(orderLayout, false)

        val imagePrice = findViewById<ImageView>(R.id.vid_order_price_icon)
        val imageTotalSales = findViewById<ImageView>(R.id.vid_order_total_sales_icon)
        val imageOnlineTime = findViewById<ImageView>(R.id.vid_order_online_time_icon)
        sortIcons.add(imagePrice)
        sortIcons.add(imageTotalSales)
        sortIcons.add(imageOnlineTime)


        // init onclick
        findViewById<View>(R.id.vid_order_price).setOnClickListener { v: View? ->
            checkSortIcon(imagePrice)
            // pageIndex is set to 1 so doRequestAll treats the sort change as a refresh and
            // replaces the list.
            pageIndex = 1
            doRequestAll()
        }

        findViewById<View>(R.id.vid_order_total_sales)
            .setOnClickListener { v: View? ->
                checkSortIcon(imageTotalSales)
                pageIndex = 1
                doRequestAll()
            }

        findViewById<View>(R.id.vid_order_online_time)
            .setOnClickListener { v: View? ->
                checkSortIcon(imageOnlineTime)
                pageIndex = 1
                doRequestAll()
            }
    }

    fun isPop(): Boolean {
        return isPop
    }

    override fun getLayoutId(): Int {
        return R.layout.dd_fragment_product_recommend_list
    }

    /**
     * Resets to page 1 before the first request, so that request counts as a refresh.
     */
    override fun loadData() {
        pageIndex = 1
        requestInit()
    }

    override fun setBlankLayout() {
    }

    /**
     * Cancels whichever requests are still pending, so no result handler runs after the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRequest?.cancel()
        mAllRequest?.cancel()
    }

    /**
     * Advances the page before requesting it; the result handlers step it back if the page fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        if (isTypeAll()) {
            doRequestAll()
        } else {
            mRequest?.setParams(getRequestParams())
            mRequest?.execute()
        }
    }

    override fun onMultiModeChanged(multi: Boolean) {
        adapter.setMultiMode(multi)
    }

    /**
     * all refreshes every row; otherwise only the row with the entity's pid is updated, and
     * nothing happens when the pid is null.
     */
    override fun onProductRemoved(all: Boolean, entity: ProductRecommendEntity?) {
        if (all) {
            adapter.notifyDataSetChanged()
        } else {
            entity?.pid?.let { adapter.notifyItemByPid(it) }
        }
    }

    override fun onProductSelectChanged(entity: ProductRecommendEntity) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Restarts from page 1; for non-all types nothing is sent before requestInit has created
     * mRequest.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        if (isTypeAll()) {
            doRequestAll()
        } else {
            mRequest?.setParams(getRequestParams())
            mRequest?.execute()
        }
    }

    override fun onProductAdded(entity: ProductRecommendEntity, position: Int) {
    }

    /**
     * Registers with both observers only while the fragment is started; onStop unregisters in the
     * same pairing.
     */
    override fun onStart() {
        super.onStart()
        ProductRecommendSelector.register(this)
        ProductRecommendInviter.register(this)
    }

    override fun onStop() {
        super.onStop()
        ProductRecommendSelector.unregister(this)
        ProductRecommendInviter.unregister(this)
    }
}
