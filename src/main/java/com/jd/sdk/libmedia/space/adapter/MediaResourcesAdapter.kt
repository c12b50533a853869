/*
 * Shows a list of MediaSpaceModel items in a RecyclerView. Each item gets a directory, image or
 * video layout based on its viewType, sized as a square cell for a three-column grid. setItems
 * replaces the list through DiffUtil, matching rows by id and comparing contents with equals. Each
 * bind stores the model in the item view's tag, and the click listener reads it back to report the
 * model with the current list. updateSelectState lets MediaResourceSelector change selection, then
 * refreshes the affected rows with a payload so holders update only that state.
 */
package com.jd.sdk.libmedia.space.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.libbase.utils.DensityUtils
import com.jd.sdk.libmedia.R
import com.jd.sdk.libmedia.model.MediaSpaceModel
import com.jd.sdk.libmedia.selector.MediaResourceSelector

class MediaResourcesAdapter : RecyclerView.Adapter<MediaResourcesHolder>() {

    private var mItems: List<MediaSpaceModel> = emptyList()
    /**
     * Only stored and returned through isSearch/setIsSearch; nothing in this adapter branches on
     * it.
     */
    private var mIsSearch = false
    var keyword: String? = null

    private var mOnItemClickListener: OnItemClickListener? = null

    fun isSearch(): Boolean {
        return mIsSearch
    }

    fun setIsSearch(isSearch: Boolean) {
        mIsSearch = isSearch
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun setItems(newItems: List<MediaSpaceModel>) {
        // 使用DiffUtil计算差异并更新数据
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return mItems.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return mItems[oldItemPosition].id == newItems[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows with the same id but unequal models are rebound. Equal ones are left
                // untouched.
                return mItems[oldItemPosition] == newItems[newItemPosition]
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return super.getChangePayload(oldItemPosition, newItemPosition)
            }
        })
        // 更新数据
        mItems = newItems
        // 自动调用相关的通知方法
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * type change
     * 0 -> Directory
     * 1 -> Image
     * 2 -> Video
     */
    override fun getItemViewType(position: Int): Int {
        return mItems[position].viewType
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaResourcesHolder {
        // Any viewType other than 0, 1 or 2 falls back to the image layout and the Image holder,
        // e.g. 5 uses the image layout.
        val layoutId = when (viewType) {
            0 -> R.layout.lib_media_item_directory_view_holder
            1 -> R.layout.lib_media_item_image_view_holder
            2 -> R.layout.lib_media_item_video_view_holder
            else -> R.layout.lib_media_item_image_view_holder
        }

        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(layoutId, parent, false)

        val params = rootView.layoutParams
        val spanCount = 3 // 列数
        val leftAndRightMargin = parent.context.resources.getDimension(R.dimen.item_media_margin_left_and_right)
        val leftAndRightMarginPx = leftAndRightMargin.toInt()
        DensityUtils.toPx(parent.context, parent.context.resources.getDimension(R.dimen.item_media_margin_top_and_bottom))
        // For example, a parent 1080px wide with a 10px side margin gives 1080 / 3 - 20 = 340px,
        // so each cell is a 340×340 square.
        params.height = parent.width / spanCount - leftAndRightMarginPx * 2
        params.width = parent.width / spanCount - leftAndRightMarginPx * 2
        rootView.setLayoutParams(params)


        // The model comes from the tag set in onBindViewHolder. A view without a MediaSpaceModel
        // tag ignores the tap.
        rootView.setOnClickListener { view ->
            val tag = view.tag as? MediaSpaceModel
            if (tag != null) {
                mOnItemClickListener?.onItemClick(view, tag, mItems)
            }
        }

        val viewHolder = when (viewType) {
            0 -> MediaResourcesHolder.Directory(rootView)
            1 -> MediaResourcesHolder.Image(rootView)
            2 -> MediaResourcesHolder.Video(rootView)
            else -> MediaResourcesHolder.Image(rootView)
        }

        viewHolder.bindAdapter(this)
        return viewHolder
    }

    /**
     * With no payloads, super falls through to the two-argument bind for a full rebind. Otherwise
     * only holder.update runs, e.g. for PAYLOAD_SELECT_STATE.
     */
    override fun onBindViewHolder(holder: MediaResourcesHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val media: MediaSpaceModel = mItems[position]
            holder.itemView.tag = media
            holder.update(media, payloads)
        }
    }

    override fun onBindViewHolder(holder: MediaResourcesHolder, position: Int) {
        val media: MediaSpaceModel = mItems[position]
        // The tag is refreshed on every bind because recycled views would otherwise report the
        // previous row's model on click.
        holder.itemView.tag = media
        holder.bind(media)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, model: MediaSpaceModel, items: List<MediaSpaceModel>)
    }

    /**
     * 更新单个媒体条目的选择状态
     *
     * @param newItem 要更新的媒体条目，id用于匹配
     * @param selectState 目标选择状态
     */
    fun updateSelectState(newItem: MediaSpaceModel, selectState: Int) {
        // 使用提供的更新逻辑
        val effectedIndexes = MediaResourceSelector.updateItemSelectState(
            mItems, newItem, selectState
        )

        // 批量通知UI更新
        effectedIndexes.forEach { index ->
            notifyItemChanged(index, PAYLOAD_SELECT_STATE)
        }
    }

    companion object {
        /**
         * Sent with notifyItemChanged by updateSelectState, so those rows take the payload branch
         * of onBindViewHolder instead of a full bind.
         */
        const val PAYLOAD_SELECT_STATE = "select_state"
    }
}
