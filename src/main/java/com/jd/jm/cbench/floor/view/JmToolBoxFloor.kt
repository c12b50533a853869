/*
 * Shows a floor of shortcut tools in a paged grid and opens a shop dialog when any tool is tapped.
 * getLayoutView must run before initView, because initView uses the inflated binding. initView
 * sets up the list and adapter, then calls displayScenes. displayScenes builds tool entries from a
 * fixed JSON array on the IO dispatcher, adds a trailing "more" entry and hands the badge-wrapped
 * list to the adapter. Clicks read the open-shop info from a WorkStationViewModel taken from the
 * parent fragment.
 */
package com.jd.jm.cbench.floor.view

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.jd.jm.cbench.adapter.CWorkAppAdapter
import com.jd.jm.cbench.entity.OpenShopModuleInfo
import com.jd.jm.cbench.floor.view.dialog.OpenShopDialog
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.badge.BadgeManager
import com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf
import com.jd.jm.workbench.databinding.FloorCWorkAppBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.view.page.PagerGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 工作台、 智铺页面的常用工具
 *
 */
class JmToolBoxFloor() : FloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {

    private lateinit var binding: FloorCWorkAppBinding
    private lateinit var adapter: CWorkAppAdapter
    /**
     * Stays null when there is no parent fragment; every click then finds no shop info and shows
     * the failure toast.
     */
    private var viewModel: WorkStationViewModel? = null


    /**
     * 显示工作场景
     */
    private fun displayScenes() {

        lifecycleScope.launch {
            // Parsing runs off the main thread, and the rest of the coroutine resumes on the
            // lifecycle scope's main dispatcher to touch the adapter.
            val appsList = withContext(Dispatchers.IO) {
                val res: MutableList<MobileBizNodeBuf.BizNode> = parseBizNodes()
                res
            }

            onNormalUI()
            // Built with type 4, unlike the type 2 parsed tools. It is appended last, so the nine
            // parsed tools give ten items. A failed parse leaves only this entry.
            val more: MobileBizNodeBuf.BizNode =
                MobileBizNodeBuf.BizNode.newBuilder().setType(4).setName(getString(R.string.workbench_more)).build()
            appsList.add(more)
            val wrapList = BadgeManager.getInstance().wrapList(appsList)
            adapter.setNewInstance(wrapList)

        }
    }

    /**
     * Each JSON object becomes a type 2 BizNode holding its id, name and iconURL.
     */
    private fun parseBizNodes(): MutableList<MobileBizNodeBuf.BizNode> {
        val list: MutableList<MobileBizNodeBuf.BizNode> = ArrayList()
        try {
            val gson =
                "[{\"id\":\"JM_GOODS-198\",\"name\":\"商品管理\",\"iconURL\":\"https://img.cdn.example/icons/tool_01.png\"},{\"id\":\"JM_GOODS-213\",\"name\":\"任务工单\",\"iconURL\":\"https://img.cdn.example/icons/tool_02.png\"},{\"id\":\"JM_GOODS-202\",\"name\":\"订单管理\",\"iconURL\":\"https://img.cdn.example/icons/tool_03.png\"},{\"id\":\"JM_GOODS-204\",\"name\":\"商品评价\",\"iconURL\":\"https://img.cdn.example/icons/tool_04.png\"},{\"id\":\"JM_GOODS-199\",\"name\":\"地址管理\",\"iconURL\":\"https://img.cdn.example/icons/tool_05.png\"},{\"id\":\"JM_GOODS-201\",\"name\":\"买家投诉\",\"iconURL\":\"https://img.cdn.example/icons/tool_06.png\"},{\"id\":\"JM_GOODS-115\",\"name\":\"品控中心\",\"iconURL\":\"https://img.cdn.example/icons/tool_07.png\"},{\"id\":\"JM_GOODS-206\",\"name\":\"账户资金\",\"iconURL\":\"https://img.cdn.example/icons/tool_08.png\"},{\"id\":\"JM_GOODS-210\",\"name\":\"智铺装修\",\"iconURL\":\"https://img.cdn.example/icons/tool_09.png\"}]"
            val lists = JSON.parseArray(gson, Map::class.java)
            for (map in lists) {
                // A missing key yields null, and the cast to String then throws. The exception is
                // caught below, and the entries built before it are kept.
                list.add(
                    MobileBizNodeBuf.BizNode.newBuilder().setType(2).setId(map["id"] as String).setName(map["name"] as String)
                        .setIconUrl(map["iconURL"] as String).build(),
                )
            }
        } catch (e: Exception) {
            // Errors are only printed, so the caller gets a shorter or empty list rather than an
            // exception.
            e.printStackTrace()
        }
        return list
    }

    override fun getLayoutView(viewGroup: ViewGroup?): View {
        binding = FloorCWorkAppBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun initView() {

        parentFragment?.let {
            // The model is scoped to the parent fragment, so its LiveData is shared with anything
            // else using that fragment's provider.
            viewModel = ViewModelProviders.of(it).get(WorkStationViewModel::class.java)
        }
        val layoutParams = binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = resources.getDimensionPixelSize(R.dimen.floor_height_new_ui) //给定固定高度
        val manager = PagerGridLayoutManager(2, 5, 1)

        binding.recyclerView.layoutManager = manager
        adapter = CWorkAppAdapter(context)
        binding.recyclerView.adapter = adapter
        // Called only after adapter is assigned, since the coroutine writes to it. Reordering this
        // would touch an uninitialised lateinit property.
        displayScenes()

        binding.indicator.visibility = View.GONE


        // Item and position are ignored, so every entry, including "more", triggers the same
        // dialog.
        adapter.setOnItemClickListener { _, _, _ ->
            val shopPageInfoEntity: OpenShopModuleInfo? = (viewModel?.openShopInfo?.value)
            if (shopPageInfoEntity != null) {
                context?.let { OpenShopDialog.show(it, shopPageInfoEntity) {
                    // postValue works from any thread. It signals observers of networkSuccess once
                    // the dialog callback fires.
                    viewModel?.networkSuccess?.postValue(true)
                }
                }
            } else {
                ToastUtils2.showToast(context, R.string.menu_open_shop_page_info_fail)
            }
        }
    }
}
