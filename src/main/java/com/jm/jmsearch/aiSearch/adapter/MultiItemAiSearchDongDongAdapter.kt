/*
 * Renders message-search results of several view types in one BaseMultiItemQuickAdapter. The init
 * block maps each type id to a layout, and convert dispatches by itemViewType to a binder. The
 * card and keyword binders set sizes, margins and click handlers that open chats or categories
 * through AiTabLocalDataRepository and then report to SearchResultTracker. The constructor's
 * trackData is one object shared by all rows and mutated on each tracked click.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.extension.setTopMargin
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.TrackData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.jm.jmsearch.aiSearch.repository.AiTabLocalDataRepository
import com.jm.ui.components.HighlightTextView
import com.jm.ui.util.DensityUtils
import com.obdanor.entity.SearchDateEntity
import com.obdanor.util.ImageTextHelper
import com.obdanor.util.setTextStroke

class MultiItemAiSearchDongDongAdapter(
    val trackData: TrackData,
    data: MutableList<SearchDateEntity>?
) : BaseMultiItemQuickAdapter<SearchDateEntity, BaseViewHolder>(data) {

    /**
     * Types 21, 22 and 23 share the same card layout and differ only in click target. tvCollect is
     * registered as a child click view, so its clicks go to the adapter's child-click listener
     * instead of being handled in these binders.
     */
    init {
        addItemType(20, R.layout.item_search_header)
        addItemType(22, R.layout.item_search_dongtong)
        addItemType(21, R.layout.item_search_dongtong)
        addItemType(25, R.layout.item_search_relation_category)
        addItemType(23, R.layout.item_search_dongtong)
        addItemType(24, R.layout.item_search_relation)
        addItemType(26, R.layout.item_search_group_identity)
        addChildClickViewIds(R.id.tvCollect)
    }

    override fun convert(holder: BaseViewHolder, item: SearchDateEntity) {
        // isDatasetEnd is true only for the final row, and only in the tab named "AI搜索"; with 5
        // items, position 4 in that tab loses its bottom margin, while in other tabs every row
        // keeps 16dp.
        val isDatasetEnd = trackData.tabName == "AI搜索" && holder.position == data.size - 1
        // 21 and 22 pass isCategory true and open a message category; 23 keeps the default false
        // and opens a chat.
        when (holder.itemViewType) {
            20 -> bindHeaderItem(holder, item, isDatasetEnd)
            21 -> bindCardItem(holder, item, true, isDatasetEnd)
            22 -> bindCardItem(holder, item, true, isDatasetEnd)
            23 -> bindCardItem(holder, item, isDatasetEnd = isDatasetEnd)
            24 -> bindKeywordItem(holder, item, isDatasetEnd)
            25 -> bindNameItem(holder, item)
            26 -> bindPlaceholderItem(holder, item)
            else -> bindDefaultItem(holder, item)
        }

    }

    private fun bindNameItem(holder: BaseViewHolder, item: SearchDateEntity) {
        holder.setText(R.id.tv_group_name, item.name)
    }

    private fun bindHeaderItem(holder: BaseViewHolder, item: SearchDateEntity,isDatasetEnd:Boolean) {
        // The header at position 0 sits flush at the top; later headers get a 4dp top margin to
        // separate groups.
        if (holder.adapterPosition == 0) {
            holder.getView<LinearLayout>(R.id.ll_search_header).setTopMargin(DensityUtils.dpToPx(holder.getView<LinearLayout>(R.id.ll_search_header).context, 0f))
        } else {
            holder.getView<LinearLayout>(R.id.ll_search_header).setTopMargin(DensityUtils.dpToPx(holder.getView<LinearLayout>(R.id.ll_search_header).context, 4f))
        }

        holder.setText(R.id.tv_search_header, item.name)
        // Visibility is set on every bind, so a recycled header does not keep an older "more"
        // state.
        holder.setVisible(R.id.tv_more, item.isNeedMoreView)
    }

    private fun bindCardItem(holder: BaseViewHolder, item: SearchDateEntity, isCategory: Boolean = false,isDatasetEnd:Boolean) {
        val title = holder.getView<TextView>(R.id.tv_dongdong_name)
        title.text = item.name
        title.setTextStroke(1.1f)

        val ivPic = holder.getView<ImageView>(R.id.iv_icon)
        val ivPicLayout = holder.getView<CardView>(R.id.cv_ipv_pic)
        val cl = holder.getView<ConstraintLayout>(R.id.cl_dongdong)

        // New params fix the icon card at 40dp by 40dp, converted to pixels for the device
        // density.
        ivPicLayout.layoutParams = ConstraintLayout.LayoutParams(
            DensityUtils.dpToPx(context, 40f),
            DensityUtils.dpToPx(context, 40f)
        )

        cl.layoutParams    = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Each card gets a 16dp gap below it, except the dataset end, which gets 0.
            val bottomMarginInPx = if (isDatasetEnd) 0 else DensityUtils.dpToPx(context, 16f)
            setMargins(0, 0, 0, bottomMarginInPx)
        }
        val iconResId = R.drawable.search_item_concerns_icon
        ImageTextHelper.loadImageWithBorder(item.iconUrl, ivPic, iconResId, 6f)
        // Navigation runs first, then tracking. Categories open with "category", the item's
        // sourceCode and its name; other cards open the chat for the item. The shared trackData is
        // then tagged with a branch-specific link and type "消息".
        holder.getView<ConstraintLayout>(R.id.cl_dongdong).setOnClickListener {
            if (isCategory) {
                AiTabLocalDataRepository().openMessageCategory(it.context,"category",item.sourceCode,item.name.toString())
            } else {
                AiTabLocalDataRepository().openChatFromSearch(it.context,item)
            }
            SearchResultTracker.trackModuleClick(it.context, trackData.apply {
                link = if(isCategory){
                    "openMessageCategory"
                }else{
                    "moveToCharOrContact"
                }
                searchResultType = "消息"
            })
        }
    }

    private fun bindKeywordItem(holder: BaseViewHolder, item: SearchDateEntity, isDatasetEnd: Boolean) {
        val tvContent = holder.getView<HighlightTextView>(R.id.tv_concerns_title)
        // Only item.keyword is passed for highlighting inside the displayed name.
        tvContent?.apply {
            // 只高亮搜索关键词
            highlightKeywords = listOf(item.keyword)
            text = item.name
            setTextStroke(1.1f)
        }
        holder.position

        holder.setText(R.id.tv_concerns_sub_title, item.description)
        val ivPic = holder.getView<ImageView>(R.id.iv_icon)
        val ivPicLayout = holder.getView<CardView>(R.id.cv_ipv_pic)
        val cl = holder.getView<ConstraintLayout>(R.id.cl_relation)
        cl.layoutParams    = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            val bottomMarginInPx = if (isDatasetEnd) 0 else DensityUtils.dpToPx(context, 16f)
            setMargins(0, 0, 0, bottomMarginInPx)
        }
        // The icon card always has a 16dp bottom margin, whether or not the row is the dataset
        // end.
        ivPicLayout.layoutParams = ConstraintLayout.LayoutParams(
            DensityUtils.dpToPx(context, 40f),
            DensityUtils.dpToPx(context, 40f)
        ).apply {
            val bottomMarginInPx = DensityUtils.dpToPx(context, 16f)
            setMargins(0, 0, 0,bottomMarginInPx)
        }
        ImageTextHelper.loadImageWithBorder(item.iconUrl, ivPic, R.drawable.search_ic_contact, 6f)
        holder.getView<ConstraintLayout>(R.id.cl_relation).setOnClickListener {
            // When count exceeds 1, the search chat list opens with link "moveToChats"; with 0 or
            // 1, the chat opens directly with link "moveToCharOrContact".
            if(item.count > 1){
                AiTabLocalDataRepository().openSearchChatList(it.context,item)
            }else{
                AiTabLocalDataRepository().openChatFromSearch(it.context,item)
            }
            SearchResultTracker.trackModuleClick(it.context, trackData.apply {
                link = if(item.count > 1){
                    "moveToChats"
                }else{
                    "moveToCharOrContact"
                }
                searchResultType = "消息"
            })
        }
    }

    /**
     * Type 26 and any unregistered type bind nothing, so their views stay as inflated.
     */
    private fun bindPlaceholderItem(holder: BaseViewHolder, item: SearchDateEntity) {
    }

    private fun bindDefaultItem(holder: BaseViewHolder, item: SearchDateEntity) {
    }
}
