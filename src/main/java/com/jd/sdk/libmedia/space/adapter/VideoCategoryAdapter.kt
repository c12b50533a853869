/*
 * Shows video categories as a single-choice row of tabs, keeping the choice in each entity's
 * selected flag. onBindViewHolder stores the entity in the row's tag. The click listener built
 * once per view in onCreateViewHolder reads that tag, updates every flag, redraws all rows and
 * then tells the listener which entity was tapped.
 */
package com.jd.sdk.libmedia.space.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imuiwidget.utils.setTextColorValue
import com.jd.sdk.imuiwidget.utils.setTextSafe
import com.jd.sdk.imuiwidget.utils.setViewBackgroundRes
import com.jd.sdk.libmedia.R
import com.jd.sdk.libmedia.space.data.MediaSpaceVideoCategoryEntity

class VideoCategoryAdapter : RecyclerView.Adapter<VideoCategoryAdapter.Holder>() {
    private val mItems: ArrayList<MediaSpaceVideoCategoryEntity> = ArrayList()
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Returns null when no entity is flagged selected.
     */
    fun getSelectedCategory(): MediaSpaceVideoCategoryEntity? {
        return mItems.firstOrNull { it.selected }
    }

    /**
     * Falls back to 0 when nothing is selected; an empty list also yields 0.
     */
    fun getSelectedIndex(): Int {
        val index = mItems.indexOfFirst { it.selected }
        if (index != -1) return index
        return 0
    }

    /**
     * Copies the entries into mItems, but the entity objects stay shared, so clicks change the
     * caller's selected flags too.
     */
    fun setItems(list: List<MediaSpaceVideoCategoryEntity>) {
        mItems.clear()
        mItems.addAll(list)
        notifyItemRangeChanged(0, mItems.size)
    }

    fun setOnItemClickListener(l: OnItemClickListener?) {
        mOnItemClickListener = l
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name = itemView.findViewById<TextView>(R.id.name)

        fun bind(item: MediaSpaceVideoCategoryEntity) {
            name.setTextSafe(item.desc)
            val textColor = if (item.selected) Color.parseColor("#3768FA")
            else Color.parseColor("#595959")
            val bgRes = if (item.selected) R.drawable.bg_space_video_category_bg_selected
            else R.drawable.bg_space_video_category_bg
            name.setTextColorValue(textColor)
            name.setViewBackgroundRes(bgRes)
        }

    }

    override fun getItemCount(): Int = mItems.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = mItems[position]
        // The click listener is created per view, not per position, so the tag is how it learns
        // which entity the row currently shows.
        holder.itemView.tag = entity
        holder.bind(entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_media_space_tabs, parent, false)
        itemView.setOnClickListener {
            val tag = it.tag
            if (tag is MediaSpaceVideoCategoryEntity) {
                for (item in mItems) {
                    // Each flag is set to whether the entity equals the tapped one, which clears
                    // the previous choice.
                    item.selected = item == tag
                }
                // Every row is redrawn because both the old and the new tab change their colors.
                notifyItemRangeChanged(0, mItems.size)
                mOnItemClickListener?.onItemClick(tag)
            }
        }
        return Holder(itemView)
    }

    interface OnItemClickListener {
        fun onItemClick(entity: MediaSpaceVideoCategoryEntity)
    }

}
