/*
 * Feeds a RecyclerView with full-size previews of media items. setItems copies the given list into
 * the adapter's own store, and onCreateViewHolder inflates one page layout per item.
 * onBindViewHolder tags the page view with its model, then the Holder loads the item's fixed image
 * URL into a PhotoView through ImageLoader2. getItemByPosition maps a page index back to its model
 * without risking an out-of-range exception.
 */
package com.jd.sdk.libmedia.preview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imuiwidget.photoview.PhotoView
import com.jd.sdk.libbase.imageloader.strategy.ImageLoader2
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import com.jd.sdk.libmedia.R
import com.jd.sdk.libmedia.model.MediaSpaceModel

class MediaPreviewPageAdapter : RecyclerView.Adapter<MediaPreviewPageAdapter.Holder>() {
    /**
     * Adapter-owned list. setItems refills it instead of keeping the caller's list, so later
     * changes to that list do not reach the adapter.
     */
    private val mItems = ArrayList<MediaSpaceModel>()

    fun getItemByPosition(position: Int): MediaSpaceModel? {
        // Returns null for any index outside 0..size-1, for example -1, or 0 on an empty list.
        return if (position in 0 until mItems.size) {
            mItems[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun setItems(newItems: List<MediaSpaceModel>) {
        // Clearing first means nothing from the previous list survives the refill.
        mItems.clear()
        mItems.addAll(newItems)
        notifyItemRangeChanged(0, mItems.size)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = mItems[position]
        // The tag lets code that holds only the view find the item it shows.
        holder.itemView.tag = item
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.imuilibmedia_layout_item_media_preview, parent, false)
        return Holder(inflate)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val photoView: PhotoView = itemView.findViewById(R.id.media_preview_photo_view)

        fun bind(item: MediaSpaceModel) {
            val url = item.getFixImageUrl()
            ImageLoader2.getInstance().loadInto(url, photoView, RequestOptions())
        }
    }

}
