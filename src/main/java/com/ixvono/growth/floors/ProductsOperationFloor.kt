/*
 * Shows a home-page floor listing goods the user operates, backed by
 * GrowOperatingGoodsViewModelNew. On view creation it queries the goods list and observes it: a
 * non-empty list fills the adapter and adds a footer button, while an empty list shows the
 * embedded empty view in one of two variants chosen by the view model's response code. Collect
 * taps go from the adapter to the view model, and the collect result flips that row's flag
 * locally. createContentView must run before the other methods, because it sets binding and
 * emptyView4.
 */
package com.ixvono.growth.floors

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FloorProductOpreationBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.mutual.MutualRouter
import com.ixvono.growth.adapter.ProductOperationFloorAdapter
import com.ixvono.growth.viewModel.GrowOperatingGoodsViewModelNew
import com.obdanor.web.view.HorizontalDividerItemDecoration

/**
 * 首页-经营货品楼层
 */
@StabilityInferred(parameters = 0)
class ProductsOperationFloor : JmFloorBaseView() {
    // 经营货品viewModel
    val viewModel: GrowOperatingGoodsViewModelNew by viewModels()
    /**
     * Created with the fragment, so it outlives any one view; each new goods list replaces its
     * data through setNewInstance.
     */
    private val adapter = ProductOperationFloorAdapter()
    /**
     * Assigned in createContentView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FloorProductOpreationBinding
    /**
     * Stays null until createContentView, so both state methods do nothing before the view exists.
     */
    private var emptyView4: View? = null

    /**
     * Turns the empty view into the no-goods variant. The secondary button opens product
     * management, and the root click listener is cleared so a tap on the view does not refresh.
     */
    private fun showEmptyState() {
        emptyView4?.findViewById<ImageView>(R.id.iv_image)?.setBackgroundResource(R.mipmap.icon_empty_store_cart4)
        emptyView4?.findViewById<TextView>(R.id.tv_secondary)?.apply {
            visibility = View.VISIBLE
            text = "暂无在售商品"
        }
        emptyView4?.findViewById<TextView>(R.id.tv_main)?.setText(R.string.jm_landing_page_failed_title)
        emptyView4?.findViewById<TextView>(R.id.btn_secondary)?.setOnClickListener { view ->
            openProductManagement(view)
        }
        emptyView4?.findViewById<TextView>(R.id.btn_secondary)?.visibility = View.VISIBLE
        emptyView4?.setOnClickListener(null)
        emptyView4?.visibility = View.VISIBLE
    }

    /**
     * Despite its name, this shows the network-error variant. The secondary text and button are
     * hidden, and a tap anywhere on the view calls onRefresh to query again.
     */
    private fun showContent() {
        emptyView4?.findViewById<ImageView>(R.id.iv_image)?.setBackgroundResource(R.mipmap.icon_empty_store_cart3)
        emptyView4?.findViewById<TextView>(R.id.tv_secondary)?.visibility = View.GONE
        emptyView4?.findViewById<TextView>(R.id.tv_main)?.setText(R.string.jm_common_error_network_hint1)
        emptyView4?.findViewById<TextView>(R.id.btn_secondary)?.setOnClickListener(null)
        emptyView4?.findViewById<TextView>(R.id.btn_secondary)?.visibility = View.GONE
        emptyView4?.setOnClickListener {
            onRefresh()
        }
        emptyView4?.visibility = View.VISIBLE
    }

    /**
     * Inflating with attachToParent set to false uses the container only for layout params.
     */
    @SuppressLint("InflateParams")
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FloorProductOpreationBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration
                .HorizontalDividerItemDecorationBuilder(requireContext())
                .setSizePx(DensityUtils.dp2px(context, 8f))
                .build()
        )
        // Observed with the view lifecycle as owner, so the observer is removed when the view is
        // destroyed.
        viewModel.collectResult.observe(viewLifecycleOwner) { collected ->
            if (collected.first) {
                ToastUtils2.showIconToast(requireContext().applicationContext, R.drawable.icon_toast_success, collected.second)
                // Guards the position carried in the result's third value, which may no longer
                // exist if the list was replaced while the request was pending. With 3 rows and
                // position 5, the row is left unchanged.
                if (adapter.data.size > collected.third) {
                    val item = adapter.getItem(collected.third)
                    val isCollected = item.isCollected
                    // Flips the flag locally instead of reloading the list, so only that row
                    // redraws.
                    item.isCollected = !isCollected
                    adapter.notifyItemChanged(collected.third)
                }
            } else {
                ToastUtils2.showIconToast(requireContext().applicationContext, R.drawable.icon_cart_warn, collected.second)
            }
        }
        adapter.setCollectClickListener { position ->
            val item = adapter.getItem(position)
            val collected = item.isCollected
            // Passes the row's current state and its position, so the result observer can find and
            // toggle the same row.
            viewModel.collectGoods(collected, item.skuInfo?.skuId, position)
        }
        // Kept so showEmptyState and showContent can reach the embedded empty layout without the
        // binding.
        emptyView4 = binding.emptyView.root
        return binding.root
    }

    /**
     * Also reached from a tap on the network-error view; it repeats the initial query.
     */
    override fun onRefresh() {
        super.onRefresh()
        viewModel.queryGoodsList(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.queryGoodsList(true)
        viewModel.goodsList.observe(viewLifecycleOwner) { goodsBaseInfo ->
            adapter.setNewInstance(goodsBaseInfo.toMutableList())
            if (goodsBaseInfo.isEmpty()) {
                // Only an empty list checks responseCode. A value of -1 picks the retry variant,
                // and any other value picks the no-goods variant with the product-management
                // button.
                if (viewModel.responseCode == -1) {
                    showContent()
                } else {
                    showEmptyState()
                }
            } else {
                // A new footer is inflated on each non-empty emission, with a null parent, so its
                // root layout params are not taken from any container.
                val footerView =
                    LayoutInflater.from(context).inflate(R.layout.growth_goods_footer_view, null)
                val goodsList = footerView.findViewById<AppCompatButton>(R.id.btn_buy_now)
                goodsList?.setOnClickListener {
                    MutualRouter.resolve(
                        context,
                        "https://router.example/JMRouter/miniProgram/openMiniApp?api=growthGoodsIndex&appId=YOUR_APP_ID",
                        true,
                        true
                    )
                }
                adapter.setFooterView(footerView)
                // Hides any empty or error view left over from an earlier emission.
                emptyView4?.visibility = View.GONE
            }
        }

        // 埋点-经营货品曝光
        val title = context?.run {
            getString(R.string.growth_operation_goods)
        } ?: ""
        // Sends one exposure event each time the view is created. The tab name is the localized
        // floor title plus "tab", or just "tab" when there is no context.
        JdmaTracker.sendExposureWithPage(
            context?.applicationContext, "Chengzhangzhongxin_shangpinyunying_tab_explore",
            JdmaTracker.toParamArray(
                TrackParam.of("tab_name", title + "tab")
            ),
            "AppforC_ChengZhang_ShouYe_PageView",
            null
        )

    }

    /**
     * 打开商品管理页
     */
    private fun openProductManagement(view: View) {
        MutualRouter.resolve(
            context,
            "https://router.example/JMRouter/flutter/openFlutter?moduleId=ware&Ali=wareManagement",
            true,
            true
        )
    }


    companion object {

        /**
         * Stores the flag in the fragment arguments under "settable", so it survives when the
         * system recreates the fragment.
         */
        fun newInstance(isSetTab: Boolean): ProductsOperationFloor {
            val floor = ProductsOperationFloor()
            val bundle = Bundle()
            bundle.putBoolean("settable", isSetTab)
            floor.arguments = bundle
            return floor
        }
    }

}
