/*
 * Shows a shop's account information as a list in a swipe-to-refresh RecyclerView, with data
 * supplied by ShopInfoViewModel. getLayoutView inflates the binding first, then onRootViewCreated
 * sets up refresh, item clicks and two LiveData observers before it starts the first load. The
 * list observer replaces the adapter's items, and the loading observer shows or hides the empty
 * view with a failure message. Taps either open a route taken from the tapped entry or, for the
 * account row, pick a screen by the entry's value.
 */
package com.melredor.activity.shopinfo

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jm.memodule.R
import com.jm.memodule.databinding.JmAccountInfoActivityBinding
import com.obdanor.arch.base.JmBaseFragment
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.melredor.JmMeService
import com.melredor.activity.JmDeregisterActivity
import com.melredor.adapter.AccountInfoAdapter
import com.melredor.entity.AccountInfoEntity

class JmShopInfoFragment : JmBaseFragment() {
    private val viewModel by viewModels<ShopInfoViewModel>()
    /**
     * Created on first use with no initial data; items arrive only through setNewInstance in the
     * list observer.
     */
    private val adapter by lazy { AccountInfoAdapter(null) }
    private lateinit var viewBinding: JmAccountInfoActivityBinding

    override fun onRootViewCreated(rootView: View) {

        uiController.setTitle(titleRes = R.string.account_info_title)
        viewBinding.swipeRefreshLayout.setColorSchemeResources(R.color.jm_0083FF)
        viewBinding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // only show the loading indicator when there is nothing on screen yet
                if (adapter.itemCount <= 0) {
                    uiController.showProgress(resId = R.string.jmui_tip_loading)
                }
                viewModel.loadData()
                // The spinner is cleared right away rather than waiting for the result; both
                // observers clear it again when data or a loading state arrives.
                viewBinding.swipeRefreshLayout.isRefreshing = false
            }
        })
        viewBinding.recyclerBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerBinding.recyclerView.adapter = adapter

        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.value) {
                val entity = adapter.getItem(position)
                // Entries without an api have nothing to route to, so the tap is ignored.
                if (entity == null || TextUtils.isEmpty(entity.api)) {
                    return@setOnItemChildClickListener
                }
                MutualRouter.openWithParams(
                    requireContext(), entity.api,
                    entity.param,
                    MutualRecord.newBuilder().setClickId(entity.mtaId).setPageId(pageID).build()
                )
            } else if (view.id == R.id.rel_account) {
                val entity = adapter.getItem(position)
                // A value of "1" opens the account modification guide and "2" starts
                // deregistration; any other value does nothing.
                if ("1" == entity.value) {
                    JmMeService.guideAccountModify(requireContext())
                } else if ("2" == entity.value) {
                    JmDeregisterActivity.start(hostActivity)
                }
            }
        }

        viewModel.accountInfoList.observe(viewLifecycleOwner,
            Observer<List<AccountInfoEntity>> { entities: List<AccountInfoEntity> ->

                uiController.dismissDialogs()
                viewBinding.swipeRefreshLayout.isRefreshing = false
                // An empty list shows the empty view and clears the adapter's previous items.
                if (entities.isEmpty()) {
                    adapter.setNewInstance(entities.toMutableList())
                    viewBinding.listEmptyBinding.root.visibility = View.VISIBLE
                    viewBinding.listEmptyBinding.emptyLayout.tipText.text = "暂无数据"
                } else {
                    // This branch leaves the empty view's visibility unchanged; only the loading
                    // observer hides it.
                    adapter.setNewInstance(entities.toMutableList())
                }
            })

        viewModel.loading.observe(viewLifecycleOwner, Observer<Boolean?> { aBoolean: Boolean? ->
            uiController.dismissDialogs()
            viewBinding.swipeRefreshLayout.isRefreshing = false
            // True shows the empty view with the retry message, and false hides it.
            if (aBoolean!!) {
                viewBinding.listEmptyBinding.root.visibility = View.VISIBLE
                viewBinding.listEmptyBinding.emptyLayout.tipText.text = "加载失败，请下拉刷新重试"
            } else {
                viewBinding.listEmptyBinding.root.visibility = View.GONE
            }
        })
        // This dialog is dismissed by whichever observer fires first.
        uiController.showLoading(msgResId = R.string.jmui_tip_loading)
        viewModel.loadData()
    }

    override fun getLayoutView(): View? {

        // The binding has to be inflated before onRootViewCreated runs, because it reads viewBinding
        // and would fail on an uninitialized lateinit.
        viewBinding = JmAccountInfoActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }


}
