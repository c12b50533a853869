/*
 * Binds a RecyclerView of incentive cards in seven layouts, choosing each layout by the bean's
 * itemType, and passes taps back to listeners the caller supplies. Types registered in init are
 * recorded in itemTypes, so setNewInstance drops beans whose type has no layout. convert then
 * sends each bean by type to the single-image, text-and-image, multi-image or pager binders. Pixel
 * sizes are filled in only in onAttachedToRecyclerView, so they stay 0 until the adapter is
 * attached. Every tap except the pager's page click checks connectivity first and shows a toast
 * instead of calling its listener when offline.
 */
package com.jd.jm.cbench.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.cbench.R
import com.jd.jm.workbench.ui.widget.SafeViewPager
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.indicator.JmIndicator
import com.jm.ui.util.DensityUtils
import com.meltatix.utils.NetworkUtils
import logging.Logger3
import app.inspire.model.InspireInstanceViewBean
import app.inspire.model.InstanceDetailViewBean

class StimulateAdapter(
    list: MutableList<InspireInstanceViewBean>?
) : BaseMultiItemQuickAdapter<InspireInstanceViewBean, BaseViewHolder>(list) {

    /**
     * Used by bindStandPager as the pager height when a bean has two or more details; it stays 0
     * until the adapter is attached.
     */
    private var multiPageHeight: Int = 0 // 多页高度
    /**
     * Pager height for a bean with one detail or none; it is also 0 before attachment.
     */
    private var singlePageHeight: Int = 0 // 单页高度
    /**
     * Pixel radius for the RoundedCorners transform on each image in the multi-image row.
     */
    private var cornerRadius: Int = 0 // 圆角
    /**
     * Receives the tapped detail, the bean's current adapter position and the bean's ids; it is
     * null until set, and a tap then does nothing.
     */
    private var itemClickListener: ((data: InstanceDetailViewBean, position: Int, inspireId: String, instanceId: String, strategyCode: String, finesseId: String) -> Unit)? =
        null
    /**
     * titlePosition is the index of the tapped detail in instanceDetail; the multi-image button
     * always passes 0.
     */
    private var buttonClickListener: ((data: InstanceDetailViewBean, position: Int, inspireId: String, instanceId: String, strategyCode: String, titlePosition: Int, finesseId: String) -> Unit)? =
        null
    /**
     * Fired from the pager's onPageSelected with the bean's adapter position and the selected page
     * as titlePosition.
     */
    private var pageChangedListener: ((position: Int, inspireId: String, instanceId: String, strategyCode: String, titlePosition: Int, finesseId: String) -> Unit)? =
        null // 监听页面变化
    /**
     * Fired by the close/action icon on image cards and on the multi-image card.
     */
    private var imageClickListener: ((position: Int, inspireId: String, instanceId: String) -> Unit)? =
        null
    /**
     * 支持的itemType
     */
    private val itemTypes = mutableSetOf<Int>()
    /**
     * Converts the dp sizes to pixels here because the adapter's context is only usable once it is
     * attached; rows bound before this point see 0.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        multiPageHeight = DensityUtils.dp2px(context, 168f)
        singlePageHeight = DensityUtils.dp2px(context, 162f)
        cornerRadius = DensityUtils.dp2px(context, 4f)
    }

    /**
     * Every full replacement goes through the type filter, and a null list becomes an empty one.
     */
    override fun setNewInstance(list: MutableList<InspireInstanceViewBean>?) {
        super.setNewInstance(filterByItemTypes(list))
    }

    /**
     * Each type number is mapped to one layout; convert relies on these same numbers to choose a
     * binder.
     */
    init {
        // 图片平铺-单行
        addType(0, R.layout.item_stimulate_picture_line)
        // 图片平铺-两行
        addType(1, R.layout.item_stimulate_picture_rows)
        // 图片平铺-单个
        addType(2, R.layout.item_stimulate_picture_one)
        // 图片平铺-两个
        addType(3, R.layout.item_stimulate_picture_double)
        // 图片平铺-一个大图排大标题
        addType(4, R.layout.item_stimulate_picture_title_one)
        // 标品轮播
        addType(5, R.layout.item_stimulate_stand_rows)
        // 多图 标题副标题 两行
        addType(6, R.layout.item_stimulate_multi_pic_title)
    }

    fun setItemClickListener(listener: ((data: InstanceDetailViewBean, position: Int, inspireId: String, instanceId: String, strategyCode: String, finesseId: String) -> Unit)?) {
        itemClickListener = listener
    }

    fun setButtonClickListener(listener: ((data: InstanceDetailViewBean, position: Int, inspireId: String, instanceId: String, strategyCode: String, titpositionle: Int, finesseId: String) -> Unit)?) {
        buttonClickListener = listener
    }

    fun getButtonClickListener(): ((data: InstanceDetailViewBean, position: Int, inspireId: String, instanceId: String, strategyCode: String, titlePosition: Int, finesseId: String) -> Unit)? {
        return buttonClickListener
    }

    fun setPageChangedListener(listener: ((position: Int, inspireId: String, instanceId: String, strategyCode: String, titlePosition: Int, finesseId: String) -> Unit)?) {
        pageChangedListener = listener
    }

    fun getPageChangedListener(): ((position: Int, inspireId: String, instanceId: String, strategyCode: String, titlePosition: Int, finesseId: String) -> Unit)? {
        return pageChangedListener
    }

    fun setImageClickListener(listener: ((position: Int, inspireId: String, instanceId: String) -> Unit)?) {
        imageClickListener = listener
    }

    /**
     * Records the type before registering its layout, so filterByItemTypes accepts exactly the
     * types that have a layout.
     */
    fun addType(type: Int, layoutResId: Int) {
        itemTypes.add(type)
        super.addItemType(type, layoutResId)
    }

    /**
     * Keeps the beans in their original order in a new list. For example, beans with types 0, 5
     * and 9 keep 0 and 5 and drop 9, since 9 was never added.
     */
    fun filterByItemTypes(list: MutableList<InspireInstanceViewBean>?): MutableList<InspireInstanceViewBean> {
        return list?.filterTo(mutableListOf()) {
            itemTypes.contains(it.itemType)
        } ?: mutableListOf()
    }

    /**
     * Only the first entry of instanceDetail feeds types 1, 2, 3, 4 and 6. Type 5 uses every entry
     * as a pager page.
     */
    override fun convert(holder: BaseViewHolder, item: InspireInstanceViewBean) {
        when (item.itemType) {
            2 , 4 -> {
                try {
                    // getOrNull(0) skips binding when instanceDetail is empty, instead of
                    // throwing.
                    item.instanceDetail.getOrNull(0)?.let { detailModel ->
                        bindItemClick(holder, detailModel, item)
                        bindImage(detailModel, holder, item)
                    }
                } catch (e: Exception) {
                    // A failure while binding is logged and swallowed, so the row may be left
                    // partly bound but the list keeps scrolling.
                    Logger3.error { e.message.toString() }
                }
            }
            1,3 -> {
                try {
                    item.instanceDetail.getOrNull(0)?.let { detailModel ->
                        holder.setText(R.id.tv_product_title, detailModel.title)
                        // Hides the title view when the title is empty, so no blank line is left.
                        holder.setGone(R.id.tv_product_title, detailModel.title.isEmpty())
                        holder.setText(R.id.tv_product_subtitle, detailModel.subTitle)
                        // The operating title is set only for type 1; type 3 skips this view.
                        if (item.itemType == 1){
                            holder.setText(R.id.tv_operating_title, detailModel.operatingTitle)
                        }
                        holder.setText(R.id.tv_profit_point, detailModel.operatingContent)
                        // The profit point is hidden when operatingContent is empty.
                        holder.setGone(R.id.tv_profit_point, detailModel.operatingContent.isEmpty())
                        bindItemClick(holder, detailModel, item)
                        bindImage(detailModel, holder, item)
                    }
                } catch (e: Exception) {
                    Logger3.error { e.message.toString() }
                }
            }
            6 -> bindMultiPic(item, holder)
            5 -> bindStandPager(item, holder)
        }
    }

    /**
     * The whole card is the click target. The position is looked up when the tap happens, not at
     * bind time, so it reflects the list as it stands then.
     */
    private fun bindItemClick(holder: BaseViewHolder, data: InstanceDetailViewBean, item: InspireInstanceViewBean) {
        holder.getView<View>(R.id.mcv_stimulate_item).setOnClickListener {
            if (NetworkUtils.isAnyNetworkConnected(context)) {
                itemClickListener?.invoke(
                    data,
                    getItemPosition(item),
                    item.inspireId,
                    item.instanceId,
                    item.strategyCode,
                    item.finesseId
                )
            } else {
                ToastUtils2.showToast(context, R.string.cbench_network_error_str)
            }
        }
    }

    /**
     * Falls back to the same default drawable while loading and on error, then binds the close
     * icon shared by these layouts.
     */
    private fun bindImage(data: InstanceDetailViewBean, holder: BaseViewHolder, item: InspireInstanceViewBean) {
        Glide.with(context)
            .load(data.operatingImages)
            .placeholder(R.drawable.cbench_def_front_bg)
            .error(R.drawable.cbench_def_front_bg)
            .into(holder.getView<ImageView>(R.id.iv_background))
        bindActionIcon(holder, item)
    }

    private fun bindActionIcon(holder: BaseViewHolder, item: InspireInstanceViewBean) {
        val ivAction = holder.getView<ImageView>(R.id.iv_action)
        // Visibility follows supportClose, but the click listener is attached either way.
        ivAction.visibility = if (item.supportClose) View.VISIBLE else View.GONE
        ivAction.setOnClickListener {
            if (NetworkUtils.isAnyNetworkConnected(context)) {
                imageClickListener?.invoke(
                    getItemPosition(item),
                    item.inspireId,
                    item.instanceId
                )
            } else {
                ToastUtils2.showToast(context, R.string.cbench_network_error_str)
            }
        }
    }

    /**
     * Builds one inflated image view per URL in multiImages inside the container, then styles the
     * card by warningLevel.
     */
    private fun bindMultiPic(item: InspireInstanceViewBean, holder: BaseViewHolder) {
        try {
            item.instanceDetail.getOrNull(0)?.let { detailModel ->
                val layoutRoot = holder.getView<LinearLayout>(R.id.ll_multi_image_container)
                // Holders are recycled, so old images are cleared first; without this, three URLs
                // bound twice would leave six children.
                if (layoutRoot.childCount != 0) {
                    layoutRoot.removeAllViews()
                }
                detailModel.multiImages.forEach { imgUrl ->
                    val view = View.inflate(layoutRoot.context, R.layout.item_stimulate_multi_pic, null)
                    val imageView = view.findViewById<ImageView>(R.id.image_view)
                    Glide.with(context)
                        .load(imgUrl)
                        .placeholder(R.drawable.ic_cbenchmark_multi_pic_temp)
                        .error(R.drawable.ic_cbenchmark_multi_pic_temp)
                        .transform(RoundedCorners(cornerRadius))
                        .into(imageView)
                    layoutRoot.addView(view)
                }

                holder.setText(R.id.tv_product_title, detailModel.title)
                holder.setText(R.id.tv_product_subtitle, detailModel.subTitle)
                holder.setText(R.id.tv_multi_profit_point, detailModel.profitPoint)
                // Symbol and value are joined into one label with no separator.
                holder.setText(R.id.tv_multi_profit_value, detailModel.pointSymbol + detailModel.pointVal)
                holder.setText(R.id.btn_action, detailModel.btnText)
                val layoutBackground = holder.getView<View>(R.id.layout_background)
                val ivIcon = holder.getView<ImageView>(R.id.iv_status_icon)
                val btnAction: Button = holder.getView(R.id.btn_action)
                // Level 2 gives the normal risk style, level 3 the danger style, and any other
                // value a plain white card with a black-text button. Each branch sets all three
                // views, so a recycled holder never keeps the previous card's style.
                when (item.warningLevel) {
                    2 -> {
                        layoutBackground.setBackgroundResource(R.drawable.cbench_stimulate_multi_pic_bg_normal)
                        ivIcon.visibility = View.VISIBLE
                        ivIcon.setImageResource(R.drawable.cbench_ic_risk_normal)
                        btnAction.setBackgroundResource(R.drawable.cbench_stimulate_multi_pic_action_bg_normal)
                        btnAction.setTextColor(context.resources.getColor(R.color.meltatix_white,null))
                    }
                    3 -> {
                        layoutBackground.setBackgroundResource(R.drawable.cbench_stimulate_multi_pic_bg_danger)
                        ivIcon.visibility = View.VISIBLE
                        ivIcon.setImageResource(R.drawable.cbench_ic_risk_danger)
                        btnAction.setBackgroundResource(R.drawable.cbench_stimulate_multi_pic_action_bg_danger)
                        btnAction.setTextColor(context.resources.getColor(R.color.meltatix_white,null))
                    }
                    else -> {
                        layoutBackground.setBackgroundResource(R.color.meltatix_white)
                        ivIcon.visibility = View.GONE
                        btnAction.setBackgroundResource(R.drawable.cbench_stimulate_multi_pic_action_bg_none)
                        btnAction.setTextColor(context.resources.getColor(R.color.meltatix_black,null))
                    }
                }
                // This layout uses iv_action_new rather than iv_action, so the close logic is
                // repeated here instead of calling bindActionIcon.
                val ivAction = holder.getView<ImageView>(R.id.iv_action_new)
                ivAction.visibility = if (item.supportClose) View.VISIBLE else View.GONE
                ivAction.setOnClickListener {
                    if (NetworkUtils.isAnyNetworkConnected(context)) {
                        imageClickListener?.invoke(
                            getItemPosition(item),
                            item.inspireId,
                            item.instanceId
                        )
                    } else {
                        ToastUtils2.showToast(context, R.string.cbench_network_error_str)
                    }
                }
                holder.getView<Button>(R.id.btn_action).setOnClickListener {
                    if (NetworkUtils.isAnyNetworkConnected(context)) {
                        // Always reports the first detail and titlePosition 0, matching the single
                        // detail this card shows.
                        buttonClickListener?.invoke(
                            item.instanceDetail[0] ,
                            getItemPosition(item),
                            item.inspireId,
                            item.instanceId,
                            item.strategyCode,
                            0,
                            item.finesseId
                        )
                    } else {
                        ToastUtils2.showToast(context, R.string.cbench_network_error_str)
                    }
                }
            }
        } catch (e: Exception) {
            Logger3.error { e.message.toString() }
        }
    }

    /**
     * Builds a fresh pager adapter over every detail and keeps the page indicator and page-change
     * callback in step with it.
     */
    private fun bindStandPager(item: InspireInstanceViewBean, holder: BaseViewHolder) { // 标品轮播

        try {
            // Binds the close icon first, so it is set up even if a later step throws.
            bindActionIcon(holder, item)
            val productItems = item.instanceDetail
            val itemCounts = productItems.size
            val pager = holder.getView<SafeViewPager>(R.id.standard_view_pager)
            (pager.layoutParams as ConstraintLayout.LayoutParams).height =
                if (itemCounts > 1) multiPageHeight else singlePageHeight
            val pageIndicator = holder.getView<JmIndicator>(R.id.view_pager_custom_indicator)
            // A new sub-adapter is made on each bind, so pages always match the current bean's
            // details and warningLevel.
            val adapter = StimulateSubAdapter(pager.context,item.warningLevel)
            adapter.setItems(productItems.toMutableList())
            // Page clicks go straight to buttonClickListener with the page index, with no
            // connectivity check, unlike the other taps.
            adapter.onPageClick = { index ->
                buttonClickListener?.invoke(
                    item.instanceDetail[index],
                    getItemPosition(item),
                    item.inspireId,
                    item.instanceId,
                    item.strategyCode,
                    index,
                    item.finesseId
                )

            }
            // ViewPager's pageMargin is in pixels, so this gap is not scaled by screen density.
            pager.pageMargin = 20
            pager.adapter = adapter
            // Removes listeners left on a recycled pager; otherwise page changes would also report
            // positions and ids for the bean it showed before.
            pager.clearOnPageChangeListeners()
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    pageIndicator.setCurrent(position)
                    val index = getItemPosition(item)
                    // Reports only non-negative page positions.
                    if (position >= 0) {
                        pageChangedListener?.invoke(index, item.inspireId, item.instanceId, item.strategyCode, position, item.finesseId)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Sized after the adapter is set, with page 0 highlighted to match the pager's first
            // page.
            pageIndicator.initIndicator(itemCounts, 0)
        } catch (e: Exception) {
            Logger3.error { e.message.toString() }
        }
    }
}
