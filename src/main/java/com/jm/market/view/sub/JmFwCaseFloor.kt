/*
 * Shows a service-case section as a two-column grid inside a floor fragment. initView sets up the
 * header and grid, subscribes to the view model's state and then calls refresh, which asks the
 * view model to load the data. Each loaded state is turned into a setStatus code. The floor-level
 * link taken from the response is kept in fields for the title click, while each card routes with
 * its own link values.
 */
package com.jm.market.view.sub

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.jm.market.databinding.JmFwCaseBinding
import com.jm.market.presenter.FwFloorBasePresenter
import com.jm.market.view.JmFwFloorBase
import adapter.GridSpacingItemDecoration
import com.jm.ui.util.DensityUtils
import com.obdanor.mutual.MutualRouter

/**
 * 服务案例楼层
 */
class JmFwCaseFloor : JmFwFloorBase<FwFloorBasePresenter<*>>() {

    companion object {
        /**
         * 展示数量的上限
         */
        const val SHOW_LIMIT = 8
    }

    private lateinit var viewBinding: JmFwCaseBinding

    /**
     * Stays null until a successful, non-empty response arrives, so title clicks do nothing before
     * then.
     */
    private var protocalApi: String? = null
    private var protocalParams: String? = null

    private val caseAdapter: CaseAdapter by lazy {
        CaseAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                getItem(position).let {
                    // Routes with the clicked card's own values, not the floor-level fields.
                    MutualRouter.openWithParam(this@JmFwCaseFloor.context, it.protocalApi, it.protocalParams)
                }
            }
        }
    }

    private val viewModel: FwCaseViewModel by viewModels()

    override fun getLayoutView(group: ViewGroup?): View {
        viewBinding = JmFwCaseBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initView() {
        super.initView()
        viewBinding.title.setOnClickListener {
            onProtocolClick(it)
        }
        viewBinding.subtitle.text = "服务案例"
        viewBinding.title.text = "全部"

        viewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dp2px(context, 7.2f), false))
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = caseAdapter
        }

        // Branch order matters: loading is checked first. Success with cases gives 1, success with
        // a null or empty list gives -1, and failure gives -2.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { (loading, success, data) ->
            when {
                loading -> {
                    setStatus(0)
                }
                success && data?.serviceCaseList?.isNotEmpty() == true -> {
                    setStatus(1)
                    data?.apply {
                        this@JmFwCaseFloor.protocalApi = this.protocalApi
                        this@JmFwCaseFloor.protocalParams = this.protocalParams
                        serviceCaseList?.let {
                            // Null entries are dropped, so a list of [a, null, b] shows two cards.
                            caseAdapter.setNewInstance(it.filterNotNull().toMutableList())
                        }
                    }
                }
                success -> {
                    setStatus(-1)
                }
                else -> {
                    setStatus(-2)
                }
            }
        }
        // Runs after the observer is registered, so the first state change reaches it.
        refresh()
    }

    override fun refresh() {
        super.refresh()
        viewModel.requestServiceCaseFloor()
    }

    /**
     * 标题、查看更多点击
     */
    private fun onProtocolClick(view: View) {
        // Skips routing when protocalApi is null or has zero length.
        if (TextUtils.isEmpty(protocalApi)) {
            return
        }

        MutualRouter.openWithParam(view.context, protocalApi, protocalParams)
    }
}
