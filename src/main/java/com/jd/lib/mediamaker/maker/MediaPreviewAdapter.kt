/*
 * Shows captured media as a horizontal thumbnail strip. The adapter keeps its own list:
 * replaceData copies entries into it and redraws every row, while callers may also edit
 * localMediaList directly and send item-level notifications. Each row loads the item's uriString
 * with a transparent placeholder and reports delete taps by position through OnDeleteListener.
 */
package com.jd.lib.mediamaker.maker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jd.lib.mediamaker.R
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils
import com.jd.lib.mediamaker.picker.entity.LocalMedia

/**
 * 媒体文件缩略图预览适配器，用于显示已拍摄的照片/视频缩略图列表。
 */
class MediaPreviewAdapter(private val deleteListener: OnDeleteListener) :
    RecyclerView.Adapter<MediaPreviewAdapter.MediaViewHolder>() {

    val localMediaList = ArrayList<LocalMedia>()

    override fun getItemCount(): Int = localMediaList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(R.layout.jdmm_layout_media_preview_dark, parent, false)
        return MediaViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val localMedia = localMediaList[position]
        val path = localMedia.uriString
        // The image is loaded from uriString, not the file path.
        ImageDisplayUtils.displayImage2(path, holder.imageView, android.R.color.transparent)
    }

    /**
     * Entries are copied, so later changes to the passed list do not appear here until replaceData
     * runs again.
     */
    fun replaceData(localMediaList: ArrayList<LocalMedia>) {
        this.localMediaList.clear()
        this.localMediaList.addAll(localMediaList)
        notifyDataSetChanged()
    }

    fun interface OnDeleteListener {
        fun onItemDelete(index: Int)
    }

    inner class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val imageView: ImageView = view.findViewById(R.id.imageView)

        init {
            view.findViewById<View>(R.id.media_preview_delete).setOnClickListener {
                // adapterPosition is the row's current position, or NO_POSITION (-1) while the
                // holder is not bound to one.
                val position = adapterPosition
                deleteListener.onItemDelete(position)
            }
        }
    }
}
