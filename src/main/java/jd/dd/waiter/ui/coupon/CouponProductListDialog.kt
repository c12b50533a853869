/*
 * Shows a bottom-anchored dialog that lists coupon products passed in, lets the user search more
 * products by keyword with paged loading, toggle items one by one or all at once, and hands a
 * merged selection to a listener on confirm. Whether the search field holds text decides the mode:
 * an empty field shows the preselected list, non-empty text shows search results, each with its
 * own adapter, and the select-all icon follows the current one. Search results take their selected
 * flags from preselected items with the same pid, and confirm merges both lists. Arguments come
 * from newInstance, and setListener must be called before confirm for the result to reach anyone.
 */
package jd.dd.waiter.ui.coupon

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imcore.utils.ToastUtils
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import ddrefresh.smart.refresh.layout.SmartRefreshLayout
import ddrefresh.smart.refresh.layout.footers.DDRefreshFooter
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.R
import jd.dd.network.http.color.request.ProductSearchRequest
import jd.dd.network.http.color.response.ProductSearchResponse
import jd.dd.waiter.ui.coupon.model.CouponProductItem
import jd.dd.waiter.util.ProductSearchUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Suppress("RedundantVisibilityModifier")
class CouponProductListDialog : DialogFragment() {


    /**
     * Receives the merged selection when the sure button is pressed, just before the dialog
     * dismisses.
     */
    interface OnListener {
        fun onConfirm(selectedList: List<CouponProductItem>)
    }


    companion object {
        /**
         * myPin and customer go into every search request; the list is stored as a Serializable
         * and read back by initData.
         */
        fun newInstance(myPin: String, customer: String, list: ArrayList<CouponProductItem>): CouponProductListDialog {
            val args = Bundle()
            args.putString("myPin", myPin)
            args.putString("customer", customer)
            args.putSerializable("list", list)
            val fragment = CouponProductListDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var myPin: String
    private lateinit var customer: String
    private var mListener: OnListener? = null
    private lateinit var editText: EditText
    private lateinit var clearIcon: ImageView
    private lateinit var searchTextView: TextView
    private lateinit var selectAllIcon: ImageView
    private lateinit var searchResultView: RecyclerView
    private lateinit var searchResultEmptyView: View
    private lateinit var selectedResultView: RecyclerView
    private lateinit var selectedAdapter: CouponProductListAdapter
    private lateinit var searchAdapter: CouponProductListAdapter
    /**
     * The latest search request; it is cancelled by a new search, by leaving search mode and in
     * onDestroyView.
     */
    private var mRequest: ProductSearchRequest? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * True whenever the search field holds any text, spaces included; it picks the adapter used by
     * select-all.
     */
    private var isSearchMode = false
    /**
     * One-based number of the last page requested; it is raised before a load-more and lowered
     * again if that request fails.
     */
    private var page = 1
    /**
     * Keyword of the last submitted search; load-more reuses it even if the field has been edited
     * since.
     */
    private var currentKeyword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        myPin = arguments?.getString("myPin") ?: ""
        customer = arguments?.getString("customer") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dd_coupon_product_list_dialog, container, false)
    }

    override fun onDestroyView() {
        // Stops any search still running and hides the keyboard while editText is still attached.
        mRequest?.cancel()
        CommonUtil.hideImm(context, editText)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.apply {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.DialogSlideBottom)
            // Full width and four fifths of the screen height, e.g. a 2000 px screen gives a 1600
            // px dialog.
            setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    DisplayUtils.getScreenHeight(this@CouponProductListDialog.context) * 4 / 5
            )
            attributes = attributes.also {
                it.dimAmount = 0.6f
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: findView sets the lateinit views and adapters that initListener and
        // initData then use.
        findView(view)
        initListener(view)
        initData()
    }

    private fun findView(view: View) {
        editText = view.findViewById(R.id.coupon_product_search_et)
        clearIcon = view.findViewById(R.id.coupon_product_search_clear)
        searchTextView = view.findViewById(R.id.coupon_product_list_search_tv)
        selectedResultView = view.findViewById(R.id.coupon_product_list_rv)
        selectedAdapter = CouponProductListAdapter()
        setupRecyclerView(selectedResultView, selectedAdapter)

        searchResultView = view.findViewById(R.id.coupon_product_search_rv)
        searchAdapter = CouponProductListAdapter()
        setupRecyclerView(searchResultView, searchAdapter)

        searchResultEmptyView = view.findViewById(R.id.coupon_product_search_empty_view)
        selectAllIcon = view.findViewById(R.id.coupon_product_all_iv)
        refreshLayout = view.findViewById(R.id.coupon_product_list_refresh_layout)
        initRefreshLayout()
    }

    private fun initListener(view: View) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // ignore
            }

            // onModeChanged runs only when the field switches between empty and non-empty, so
            // typing more characters keeps the current results.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val lastSearch = isSearchMode
                isSearchMode = TextUtils.isEmpty(s).not()
                if (lastSearch != isSearchMode) {
                    onModeChanged()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // ignore
            }
        })
        searchTextView.setOnClickListener {
            doSearch()
        }

        clearIcon.setOnClickListener {
            // Clearing the text fires onTextChanged, which leaves search mode and drops the search
            // results.
            editText.text.clear()
        }

        val allLayout: ViewGroup = view.findViewById(R.id.coupon_product_list_select_all_layout)
        allLayout.setOnClickListener {
            clickAllButton()
        }

        view.findViewById<View>(R.id.common_bottom_layout_cancel).setOnClickListener {
            dismissDialog()
        }

        view.findViewById<View>(R.id.common_bottom_layout_sure).setOnClickListener {
            // Confirm runs before dismiss so the listener gets the selection while the adapters
            // still hold it.
            confirm()
            dismissDialog()
        }
    }

    private fun initRefreshLayout() {
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Only load-more is wired; pull-to-refresh is disabled below.
            override fun onLoadMore(layout: RefreshLayout) {
                searchMore()
            }

            override fun onRefresh(layout: RefreshLayout) {
                // do nothing
            }
        })
        refreshLayout?.setFooterHeight(36f)
        refreshLayout?.setRefreshFooter(DDRefreshFooter(requireContext()).also {
            it.setShowLoading(true)
        })
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMore(true)
    }

    private fun initData() {
        @Suppress("UNCHECKED_CAST")
        val list = (arguments?.getSerializable("list") ?: ArrayList<CouponProductItem>()) as List<CouponProductItem>
        selectedAdapter.setItemsNotifyUI(list)
        updateSelectAll(selectedAdapter)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: CouponProductListAdapter) {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        val dividerHeight = DisplayUtils.dp2px(context, 13f)
        recyclerView.addItemDecoration(SpaceItemDecoration(dividerHeight))
        recyclerView.adapter = adapter
        // Both lists share this handler: it flips the tapped item and refreshes the select-all
        // icon against that list's adapter.
        adapter.setOnItemClickListener(object : CouponProductListAdapter.OnItemClickListener {
            override fun onItemClick(item: CouponProductItem, position: Int) {
                item.selected = !item.selected
                adapter.notifyItemChanged(position)
                updateSelectAll(adapter)
            }
        })
    }

    /**
     * Shows the checked icon only when the given adapter reports every item selected.
     */
    internal fun updateSelectAll(adapter: CouponProductListAdapter) {
        val iconDrawableId = if (adapter.isSelectedAll()) {
            R.drawable.icon_coupon_prductlist_checked
        } else {
            R.drawable.icon_coupon_prductlist_unchecked
        }
        selectAllIcon.setImageResource(iconDrawableId)
    }

    private fun onModeChanged() {
        ViewUtils.setViewVisible(clearIcon, isSearchMode)
        ViewUtils.setViewVisible(searchTextView, isSearchMode)
        ViewUtils.setViewVisible(selectedResultView, isSearchMode.not())
        ViewUtils.setViewVisible(searchResultView, isSearchMode)
        ViewUtils.setViewVisible(searchResultEmptyView, false)
        // Going back to the selected list throws away search results, so picks made there but not
        // confirmed are lost.
        if (isSearchMode.not()) {
            // 切换回已选状态需要清空数据
            mRequest?.cancel()
            LoadingDialog.dismiss()
            refreshLayout?.finishLoadMore()
            searchAdapter.clearNotifyUI()
        }
        // Runs after isSearchMode has changed, so the icon reflects the list now visible.
        updateSelectAll(getCurrentAdapter())
    }

    private fun doSearch() {
        // Paging is reset before the keyword check, so even a blank search re-enables load-more.
        resetSearchMore()
        val keyword = editText.text.toString().trim()
        // A field of only spaces keeps search mode on but sends no request.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        currentKeyword = keyword
        mRequest?.cancel()
        LoadingDialog.show(context, true, 5000L)
        // A fresh search always asks for page 1 and replaces the visible results.
        mRequest = ProductSearchUtils.executeProductSearch(customer, keyword, 1, myPin) {
            LoadingDialog.dismiss()
            handleSearchResult(it.responseSuccess(), it.response, false)
        }
        CommonUtil.hideImm(context, editText)
    }

    private fun resetSearchMore() {
        page = 1
        refreshLayout?.setNoMoreData(false)
    }

    private fun searchMore() {
        val keyword = currentKeyword
        if (keyword.isNullOrEmpty()) {
            refreshLayout?.finishLoadMore()
            return
        }
        // e.g. after the first page, page goes to 2 and that page is requested; no loading dialog
        // is shown, the footer shows progress instead.
        page++
        mRequest = ProductSearchUtils.executeProductSearch(customer, keyword, page, myPin) {
            handleSearchResult(it.responseSuccess(), it.response, true)
        }
    }

    private fun handleSearchResult(success: Boolean, response: ProductSearchResponse?, isLoadMore: Boolean) {
        // After the failure branch returns, success is true, so isEmpty and empty hold the same
        // value in both handlers.
        val empty = response?.data.isNullOrEmpty()
        val isEmpty = success.not() || empty
        if (success.not()) {
            ToastUtils.showToast(R.string.dd_request_failed)
            // A failed load-more rolls page back, e.g. a failed page 3 returns page to 2 so the
            // next load-more asks for 3 again; a failed first search leaves earlier results on
            // screen.
            if (isLoadMore) {
                refreshLayout?.finishLoadMore()
                page--
            }
            return
        }
        if (isLoadMore) {
            handleLoadMore(empty, response)
        } else {
            handleRefresh(isEmpty, response)
        }
        updateSelectAll(searchAdapter)
    }

    private fun handleRefresh(isEmpty: Boolean, response: ProductSearchResponse?) {
        if (isEmpty) {
            searchAdapter.clearNotifyUI()
            ViewUtils.setViewVisible(searchResultEmptyView, true)
        } else {
            ViewUtils.setViewVisible(searchResultEmptyView, false)
            val list = getSearchList(response)
            searchAdapter.setItemsNotifyUI(list)
        }
    }

    private fun handleLoadMore(isEmpty: Boolean, response: ProductSearchResponse?) {
        if (isEmpty) {
            // An empty page ends paging until resetSearchMore clears the no-more-data state on the
            // next search.
            refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout?.finishLoadMore()
            val list = getSearchList(response)
            searchAdapter.addItemsNotifyUI(list)
        }
    }

    /**
     * Builds the page's items and copies the selected flag from any preselected item with the same
     * pid; when pids repeat in the selected list, the last one wins.
     */
    private fun getSearchList(response: ProductSearchResponse?): List<CouponProductItem> {
        val searchList = CouponProductItem.cast(response)
        val selected = selectedAdapter.items
        // Sized to the selected list, with a floor of 16 entries.
        val hashMap = HashMap<String, CouponProductItem>(selected.size.coerceAtLeast(16))
        for (item in selected) {
            hashMap[item.pid] = item
        }
        for (item in searchList) {
            hashMap[item.pid]?.let {
                item.selected = it.selected
            }
        }
        return searchList
    }

    private fun clickAllButton() {
        val adapter = getCurrentAdapter()
        // If every item is selected this clears them all, otherwise it selects them all.
        adapter.triggerSelectAll(adapter.isSelectedAll().not())
        updateSelectAll(adapter)
    }

    private fun getCurrentAdapter(): CouponProductListAdapter {
        return if (isSearchMode) {
            searchAdapter
        } else {
            selectedAdapter
        }
    }

    /**
     * Merges the two lists: preselected items that are selected come first, a search result with
     * the same pid overrides that item's flag and is dropped from the search copy, then the
     * remaining selected search results are appended. E.g. selected A, B and results B unselected,
     * C selected, D: the output is A, B (now flagged unselected), C.
     */
    private fun confirm() {
        val originalSelectedItems = selectedAdapter.selectedItems
        val selectedList = ArrayList(originalSelectedItems)
        val allItems = searchAdapter.items
        val allList = ArrayList(allItems)

        selectedList.forEach {
            val duplicateItem = allList.iterator()
            while (duplicateItem.hasNext()) {
                val item = duplicateItem.next()
                if (TextUtils.equals(it.pid, item.pid)) {
                    // This writes into the item object held by selectedAdapter, not into a copy.
                    it.selected = item.selected
                    duplicateItem.remove()
                }
            }
        }
        if (allList.isNotEmpty()) {
            allList.forEach {
                if (it.selected) {
                    selectedList.add(it)
                }
            }
        }
        mListener?.onConfirm(selectedList)
    }

    fun dismissDialog() {
        // Any exception from dismiss, such as one thrown after the state is saved, is swallowed.
        try {
            dismiss()
        } catch (e: Exception) {
            // ignore
        }
    }

    public fun setListener(listener: OnListener) {
        mListener = listener
    }

    public fun showDialog(manager: FragmentManager) {
        try {
            // Shown with an empty tag; exceptions from show are swallowed the same way.
            show(manager, "")
        } catch (e: Exception) {
            // ignore
        }
    }
}
