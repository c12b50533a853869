/*
 * Shows a strip of thumbnails for media items and marks the one that is current with a stroke.
 * setItems replaces the list and redraws every row. setCurrent re-binds rows with the
 * PAYLOAD_SELECT_STATE payload, so the payload overload of onBindViewHolder calls Holder.update,
 * which toggles only the stroke and does not reload the image. Each row view carries its model as
 * a tag, and the click handler set in onCreateViewHolder reads that tag to report the tapped item
 * to the listener. getItemPosition maps a model to its row by id.
 */
package com.jd.sdk.libmedia.preview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imuiwidget.utils.ViewUtils2
import com.jd.sdk.libbase.imageloader.strategy.ImageLoader2
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import com.jd.sdk.libbase.utils.DensityUtils
import com.jd.sdk.libmedia.R
import com.jd.sdk.libmedia.model.MediaSpaceModel

class MediaPreviewThumbnailAdapter : RecyclerView.Adapter<MediaPreviewThumbnailAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(item: MediaSpaceModel)
    }

    /**
     * 局部刷新标识
     */
    companion object {
        /**
         * This payload is passed with notifyItemRangeChanged so that bound rows refresh only the
         * selection stroke.
         */
        const val PAYLOAD_SELECT_STATE = "select_state"
    }

    private var mItems: List<MediaSpaceModel> = emptyList()
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Compared by equality in Holder.updateSelectState. While it is null, no row shows the stroke.
     */
    private var mCurrentItem: MediaSpaceModel? = null

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * Linear search that matches on id, not on equality. It returns the first match, or -1 when
     * the item is absent.
     */
    fun getItemPosition(item: MediaSpaceModel): Int {
        var pos = -1
        for ((i, media) in mItems.withIndex()) {
            if (media.id == item.id) {
                pos = i
                break
            }
        }
        return pos
    }

    fun setCurrent(mCurrentItem: MediaSpaceModel?) {
        this.mCurrentItem = mCurrentItem
        // Every row is re-bound with the payload, because the previously current item is not
        // tracked and its stroke must also be cleared.
        notifyItemRangeChanged(0, mItems.size, PAYLOAD_SELECT_STATE)
    }

    fun setItems(newItems: List<MediaSpaceModel>) {
        // Keeps the caller's list itself, not a copy.
        this.mItems = newItems
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_media_preview_thumbnail, parent, false)
        // One listener per created view. It reads the model from the view's tag at click time, so
        // a recycled view reports the item it was last bound to.
        inflate.setOnClickListener { v ->
            if ((v.tag is MediaSpaceModel) && null != mOnItemClickListener) {
                val item: MediaSpaceModel = v.tag as MediaSpaceModel
                mOnItemClickListener?.onItemClick(item)
            }
        }
        return Holder(inflate, this)
    }

    /**
     * Keeps the adapter so it can read the adapter's current item when deciding on the stroke.
     */
    class Holder(itemView: View, private val adapter: MediaPreviewThumbnailAdapter) : RecyclerView.ViewHolder(itemView) {
        private val img: ImageView = itemView.findViewById(R.id.media_preview_thumbnail_image)
        private val stroke: View = itemView.findViewById(R.id.media_preview_thumbnail_select_stroke)
        private val size: Int = DensityUtils.dpToPx(itemView.context, 60f)

        private val options: RequestOptions = RequestOptions()
            .setPlaceholderId(size)
            .setErrorId(size)
            .setAnimate(true)

        private fun updateSelectState(model: MediaSpaceModel) {
            // The stroke is visible only when the bound model equals the adapter's current item,
            // and is gone otherwise.
            val isSelected = this.adapter.mCurrentItem == model
            ViewUtils2.setVisibleOrGone(stroke, isSelected)
        }

        fun bind(item: MediaSpaceModel) {
            val url = item.getFixImageUrl()
            ImageLoader2.getInstance().loadInto(url, img, options)
            this.updateSelectState(item)
        }

        fun update(item: MediaSpaceModel, payloads: List<Any>) {
            // Payloads other than PAYLOAD_SELECT_STATE are ignored here.
            for (payload in payloads) {
                if (payload == PAYLOAD_SELECT_STATE) {
                    this.updateSelectState(item)
                }
            }
        }

    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = mItems[position]
        holder.itemView.tag = item
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the base implementation forwards to the full onBindViewHolder, which
        // reloads the image.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = mItems[position]
            // The tag is refreshed here as well, so clicks keep reporting the item at this
            // position.
            holder.itemView.tag = item
            holder.update(item, payloads)
        }
    }
}
