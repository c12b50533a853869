/*
 * Shows the merchant settle-in floor as a grid of up to three entries fed by SettleInModel, and
 * tapping an entry opens its web page. initView starts a load and then observes the model's data.
 * Each update switches between the empty and normal UI and rebinds the shared adapter and the
 * lazily built grid layout manager. refresh reloads the data without the cache.
 */
package com.jd.jm.workbench.floor.view

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.OpenShopResult
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.SettleInModel
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.web.helper.WebLauncher
import kotlin.math.min

internal class SettleInFloor : PageFloorBaseView<PageFloorBasePresenter<*, *>>(),
    PageFloorBaseContract.PageFloorView {
    //商户入驻 数据model
    private val settleModel: SettleInModel by viewModels()

    /**
     * Built lazily because requireContext() fails before the fragment is attached, while property
     * initializers run at construction.
     */
    private val layoutManagerLazy = lazy {
        GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
    }

    private val adapter = SettleInAdapter()
    override fun getLayoutID(): Int {
        return R.layout.workbench_page_floor_settle_in
    }

    override fun setPresenter(): PageFloorBasePresenter<*, *>? {
        return null
    }

    override fun initView() {
        super.initView()
        val rvMerchantSettle: RecyclerView = contentView.findViewById(R.id.rv_merchant_settle_in)

        //数据请求
        settleModel.loadData()

        rvMerchantSettle.setHasFixedSize(true)

        val data = settleModel.getData()
        // Each emission caps the span count at three, so 2 entries fill a 2-column grid and 5
        // entries still use 3 columns, matching the adapter's 3-item cap.
        data.observe(this) { dataList ->
            if (dataList.isNullOrEmpty()) {
                onEmptyUI()
                return@observe
            }

            onNormalUI()

            //填充
            gridLayoutManager.spanCount = min(3, dataList.size)
            getSettleAdapter().setNewInstance(dataList)
            rvMerchantSettle.layoutManager = gridLayoutManager
            rvMerchantSettle.adapter = getSettleAdapter()
        }

        adapter.setOnItemClickListener { quickAdapter, _, i ->
            try {
                //启动链接
                val item = quickAdapter.data[i] as OpenShopResult

                // A tracking event is sent only when the item has a URL and also carries a tag.
                if(item.url != null){
                    WebLauncher.openWeb(requireContext(), item.url)

                    //埋点
                    item.tag?.let {
                        JdmaTracker.sendEventWithPage(requireContext(), it, "Workstation")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getSettleAdapter() = adapter

    val gridLayoutManager by layoutManagerLazy

    override fun refresh() {
        settleModel.loadData(useCache = false)
    }
}
