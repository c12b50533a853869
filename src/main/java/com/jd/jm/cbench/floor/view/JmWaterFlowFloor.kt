/*
 * Shows a titled two-column staggered list of recommended resource cards that WaterFlowViewModel
 * loads page by page. initView sets up the list, click routing and an observer of resultLiveData,
 * whose triple holds a refresh flag, the page items and a status number. That status sets both the
 * adapter contents and which of the three footer frames is shown. refresh asks for the first page,
 * while onScrollAttached or a footer tap asks for the next. Each bound card's resource id and
 * position is recorded in ExposureTracker2, and onPause sends the pending ones as one exposure
 * event so each id is reported once per tracker.
 */
package com.jd.jm.cbench.floor.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.extension.notNullOrEmpty
import com.jd.jm.cbench.entity.ResourceVO
import com.jd.jm.cbench.floor.viewmodel.WaterFlowViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorCRecommendBinding
import com.jd.jm.workbench.databinding.FloorWorkFooterBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import logging.Logger3

class JmWaterFlowFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {
    private val viewModel: WaterFlowViewModel by viewModels()
    private lateinit var viewBinding: FloorCRecommendBinding
    private lateinit var footerBinding: FloorWorkFooterBinding
    /**
     * One tracker instance is shared: the adapter writes to it during binding and onPause flushes
     * it.
     */
    private val waterFloorExposure by lazy { ExposureTracker2() }
    private val _adapter by lazy { WaterFlowAdapter(waterFloorExposure) }

    override fun getLayoutView(container: ViewGroup?): View {
        viewBinding = FloorCRecommendBinding.inflate(layoutInflater, container, false)
        // The footer views live inside the floor layout itself, so they are bound from the same
        // root rather than inflated separately.
        footerBinding = FloorWorkFooterBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun initView() {
        super.initView()
        // Initial UI state before any result arrives; results later switch it to 102, 103 or 104.
        changeUIState(101)
        viewBinding.tvTitle.setTextStroke(1.2f)
        // Any other code keeps whatever title the layout defines.
        if (code == "recommended_app") {
            viewBinding.tvTitle.text = "为您推荐"
        } else if (code == "openshop_help_app") {
            viewBinding.tvTitle.text = "开店帮助"
        }

        // SpacingItemDecoration only adds offsets when the span count is 2, so changing the count
        // here drops all spacing.
        viewBinding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        viewBinding.recyclerView.setHasFixedSize(true)
        // Nested scrolling is off so the parent scroll view drives scrolling and calls
        // onScrollAttached (the host's call at the bottom of the page) for paging.
        viewBinding.recyclerView.isNestedScrollingEnabled = false
        viewBinding.recyclerView.adapter = _adapter
        viewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(requireContext()))
        // A tap only pages again while footerFrameTwo is showing, which happens only for status 3.
        footerBinding.root.setOnClickListener {
            if (footerBinding.footerFrameTwo.visibility == View.VISIBLE) {
                onScrollAttached(null)
            }
        }

        // A missing protocolId skips navigation but still sends the click event; items without
        // protocolInfoVO send nothing.
        _adapter.setOnItemClickListener { _, _, position ->
            val item = _adapter.getItem(position)
            val protocolInfoVO = item.protocolInfoVO
            if (protocolInfoVO != null) {
                if (!protocolInfoVO.protocolId.isNullOrEmpty()) {
                    MutualRouter.openWithParam(context, protocolInfoVO.protocolId, protocolInfoVO.protocolParam)
                }
                JdmaTracker.sendEventWithPageParams(
                    context, "jmapp_cshophomepage_recommendcontentclick",
                    JdmaTracker.toParamArray(
                        TrackParam.of("jm_common_rankID", position.toString()),
                        TrackParam.of("jm_commoncomponents_resourceid", item.resourceId)
                    ),
                    "jmapp_cshophomepage", null
                )
            }
        }

        // Results carry first as the refresh flag, second as the items and third as the status
        // that picks the branch below.
        viewModel.resultLiveData.observe(this) { resultData ->
            when (resultData.third) {
                // Status 1 hides every footer frame, so onScrollAttached keeps requesting further
                // pages.
                1 -> {
                    footerBinding.footerLayout.visibility = View.GONE
                    footerBinding.footerFrameTwo.visibility = View.GONE
                    footerBinding.footerFrameOne.visibility = View.GONE
                    // An empty result changes to state 103 on a refresh or when the adapter is also
                    // empty; an empty page after loaded items keeps the list and just appends nothing.
                    if ((resultData.first || _adapter.itemCount == 0) && resultData.second.isNullOrEmpty()) {
                        _adapter.setNewInstance(mutableListOf())
                        changeUIState(103)
                    } else {
                        changeUIState(102)
                        // A refresh replaces the list, while a later page is appended. For
                        // example, 10 shown items plus a page of 6 gives 16.
                        if (resultData.first) {
                            _adapter.setNewInstance(resultData.second.orEmpty().toMutableList())
                        } else {
                            _adapter.addData(resultData.second.orEmpty())
                        }
                    }
                }
                // Same list handling as status 1, but footerFrameOne stays visible, and that makes
                // onScrollAttached stop requesting pages.
                4 -> {
                    footerBinding.footerLayout.visibility = View.GONE
                    footerBinding.footerFrameTwo.visibility = View.GONE
                    footerBinding.footerFrameOne.visibility = View.VISIBLE
                    if ((resultData.first || _adapter.itemCount == 0) && resultData.second.isNullOrEmpty()) {
                        _adapter.setNewInstance(mutableListOf())
                        changeUIState(103)
                    } else {
                        changeUIState(102)
                        if (resultData.first) {
                            _adapter.setNewInstance(resultData.second.orEmpty().toMutableList())
                        } else {
                            _adapter.addData(resultData.second.orEmpty())
                        }
                    }
                }
                // Status 2 only shows footerLayout and leaves the adapter and UI state untouched.
                2 -> {
                    footerBinding.footerLayout.visibility = View.VISIBLE
                    footerBinding.footerFrameTwo.visibility = View.GONE
                    footerBinding.footerFrameOne.visibility = View.GONE
                }
                // Status 3 keeps already loaded items and shows footerFrameTwo, which makes the
                // footer tappable. The state only changes to 104 when the list is empty.
                3 -> {
                    footerBinding.footerLayout.visibility = View.GONE
                    footerBinding.footerFrameTwo.visibility = View.VISIBLE
                    footerBinding.footerFrameOne.visibility = View.GONE
                    if (_adapter.itemCount == 0) {
                        changeUIState(104)
                    }
                }
            }
        }
        // The first page is requested after the observer is registered.
        refresh()
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            // Any exception from tracking is swallowed. With no context the pending ids are kept
            // for a later pause.
            runCatching { waterFloorExposure.flush(it) }
        }
    }

    override fun onScrollAttached(scrollView: NestedScrollView?) {
        Logger3.d { "onScrollAttached" }
        // Pages are appended (refresh flag false) only while footerFrameOne is hidden.
        if (footerBinding.footerFrameOne.visibility != View.VISIBLE) {
            viewModel.loadData(false, code)
        }
    }

    override fun refresh() {
        viewModel.loadData(true, code)
    }

    /**
     * 等间距分割item
     */
    private class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Unit of spacing equal to 1dp in pixels; every offset below is a multiple of it.
         */
        private val spacingPx = DensityUtils.dp2px(context, 1f)

        fun getSpacing(): Int {
            return spacingPx
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapter = parent.adapter ?: return
            // Requires a StaggeredGridLayoutManager; any other manager makes this cast throw.
            val staggeredGridLayoutManager = parent.layoutManager as StaggeredGridLayoutManager
            // A view without an adapter position yields -1, which still passes the checks below
            // and gets the first-row top offset.
            val childPosition = parent.getChildAdapterPosition(view)
            var spanCount = staggeredGridLayoutManager.spanCount
            val spanIndex = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
            val itemCount = adapter.itemCount
            val childCount = staggeredGridLayoutManager.childCount
            // When there are not exactly two spans, or no span is assigned yet, the offsets stay
            // as the superclass left them.
            if (childPosition < itemCount && spanCount == 2 && spanIndex != StaggeredGridLayoutManager.LayoutParams.INVALID_SPAN_ID) {
                // Outer edges get 12 units and inner edges 4, so the gap between columns is 8. For
                // example, at 3px per dp a left card gets 36px on the left and 12px on the right.
                if (spanIndex % 2 == 0) {
                    outRect.left = spacingPx * 12
                    outRect.right = spacingPx * 4
                } else {
                    outRect.left = spacingPx * 4
                    outRect.right = spacingPx * 12
                }

                // Positions 0 and 1 form the first row. Later rows get 6 on top, which together
                // with the 6 on the bottom above them makes a 12-unit gap.
                if (childPosition < spanCount) {
                    outRect.top = spacingPx * 12 // 设置 top for 第一行
                } else {
                    outRect.top = spacingPx * 6
                }

                outRect.bottom = spacingPx * 6 // 设置 bottom for 所有行
            }
        }
    }

    /**
     * Binding each card also records it with the tracker passed in here.
     */
    private class WaterFlowAdapter(val waterFloorExposure: ExposureTracker2) : BaseQuickAdapter<ResourceVO, BaseViewHolder>(R.layout.item_c_recommend_card) {

        override fun convert(holder: BaseViewHolder, item: ResourceVO) {
            val bigIcon = holder.getView<ImageView>(R.id.image)
            val iconImg = holder.getView<ImageView>(R.id.imageAppIcon)
            // Clearing first keeps a recycled holder from showing the previous item's image when
            // the new item lacks a second picture.
            Glide.with(bigIcon.context).clear(bigIcon)
            // The picture at index 1 fills the large image and the one at index 0 the app icon.
            // With a single picture the large image stays cleared.
            item.materialInfoVO?.pictureVOList?.also { photoList ->
                if (photoList.size > 1) {
                    // The block receives the URL as this; empty URLs leave the view without a
                    // load.
                    photoList[1].imageUrl.orEmpty().notNullOrEmpty {
                        Glide.with(bigIcon.context)
                            .load(this)
                            .placeholder(R.drawable.bg_video_backgroud)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bigIcon)
                    }
                }
                if (photoList.isNotEmpty()) {
                    photoList[0].imageUrl.orEmpty().notNullOrEmpty {
                        Glide.with(iconImg.context)
                            .load(this)
                            .placeholder(R.drawable.loading2)
                            .error(R.drawable.loading2)
                            .into(iconImg)
                    }
                }
            }

            val label = item.materialInfoVO?.longTitle.orEmpty()
            holder.setText(R.id.text1, label)
            holder.setText(R.id.bottomLabelTextView, item.systemName.orEmpty())
            // The position is the one at bind time and becomes the rank reported on flush.
            runCatching { waterFloorExposure.recordExposure(holder.adapterPosition, item) }
        }

    }

    /**
     * exposed holds ids already sent and pending holds ids waiting for the next flush, each mapped
     * to a position.
     */
    private class ExposureTracker2 {
        val exposed = mutableMapOf<String, Int>()
        val pending = mutableMapOf<String, Int>()

        fun recordExposure(position: Int, data: ResourceVO) {
            // Items without a resourceId are never reported.
            val shortId = data.resourceId ?: return
            if (exposed.containsKey(shortId)) return
            if (pending.containsKey(shortId)) return

            // Only the first position seen for an id is kept, because later binds of the same id
            // return early above.
            pending[shortId] = position
        }

        /**
         * Builds one JSON array using the same keys as the click event and sends it in a single
         * exposure call.
         */
        fun flush(context: Context) {
            if (pending.isNotEmpty()) {
                val array = JSONArray()
                pending.forEach { (itemId, position) ->
                    val obj = JSONObject()
                    obj["jm_common_rankID"] = position.toString()
                    obj["jm_commoncomponents_resourceid"] = itemId
                    array.add(obj)
                }
                JdmaTracker.sendExposureData(
                    context,
                    "jmapp_cshophomepage_recommendcontentexposure",
                    array.toString(),
                    "jmapp_cshophomepage",
                    null,
                    null,
                    null,
                )
                // Ids move to exposed only after the send returns. If the send throws, they stay
                // pending and are retried on the next flush.
                exposed.putAll(pending)
                pending.clear()
            }
        }
    }
}
