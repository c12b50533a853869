/*
 * Binds announcement entities into a single-layout multi-type list with load-more support, showing
 * title, optional channel tag, image, source name, counts, read color and a follow flag. The full
 * convert builds every view, while the payload convert only refreshes the title color, so a
 * partial notify can restyle read items without reloading the image. Attach and detach callbacks
 * stamp display start and end times on each holder.
 */
package com.ixvono.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.util.ExposureUtils
import com.ixvono.R
import com.ixvono.entity.AnnouncementEntity

class JmAnnouncementAdapter : BaseMultiItemQuickAdapter<AnnouncementEntity, InformationMultipleViewHolder>(null), LoadMoreModule {

    init {
        // Only item type 1 is registered, so each entity must report that item type to get this
        // layout.
        addItemType(1, R.layout.information_jm_announcement_item)
    }

    override fun convert(holder: InformationMultipleViewHolder, item: AnnouncementEntity) {
        // A null count becomes 0, and a zero count hides its label.
        val viewCount = item.viewCount?.toInt() ?: 0
        val commentCount = item.commentCount?.toInt() ?: 0
        holder.setGone(R.id.announcement_item_view_count_view, viewCount == 0)
        holder.setGone(R.id.announcement_item_comment_count_view, commentCount == 0)
        // Followed items with both counts positive drop the view count and keep the comment count;
        // for example 5 views and 2 comments show only the comment count.
        if (item.isServicenoFollowed == true && viewCount > 0 && commentCount > 0) {
            holder.setGone(R.id.announcement_item_view_count_view, true)
        }
        val channelView = holder.getView<TextView>(R.id.title_tag_text)
        val titleView = holder.getView<TextView>(R.id.announcement_item_title_view)
        if (item.channelName.isNullOrEmpty()) {
            titleView.text = item.title
            channelView.visibility = View.GONE
        } else {
            channelView.text = item.channelName
            channelView.visibility = View.VISIBLE
            ViewBackgroundHelper.setSolidBackgroundWithStroke(channelView,
                    R.dimen.dp_1,
                    R.color.c_bd09e0,
                    R.dimen.dp_15,
                    R.color.c_f8f6fc)
            val spannableString = SpannableString(item.title)
            // Measuring with 0 for both specs (UNSPECIFIED) yields the tag's natural width before
            // layout, so the first title line can be indented past the tag; an 80 px tag gives a
            // 92 px first-line indent, while later lines use 0 and start at the left edge.
            channelView.measure(0, 0)
            spannableString.setSpan(LeadingMarginSpan.Standard(channelView.measuredWidth + 12, 0), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            titleView.text = spannableString
        }
        val imageView = holder.getView<ImageView>(R.id.announcement_item_img_view)
        ExposureUtils.loadImage(item.pictures, imageView, R.drawable.jmlibrary_info_icon_default_error_small)
        holder.setText(R.id.announcement_item_supply_info_view, item.servicenoName)
        holder.setText(R.id.announcement_item_view_count_view, item.viewCount)
        holder.setText(R.id.announcement_item_comment_count_view, item.commentCount)
        // Read items get the lighter grey title, unread ones the darker color.
        holder.setTextColor(
                R.id.announcement_item_title_view,
                ContextCompat.getColor(
                        context,
                        if (item.isRead)
                            R.color.color_999999
                        else
                            R.color.color_333333
                )
        )
        holder.setGone(R.id.jm_announcement_item_follow_flag, item.isServicenoFollowed != true)
    }

    /**
     * Only the title color is reapplied here, whatever the payload holds.
     */
    override fun convert(holder: InformationMultipleViewHolder, item: AnnouncementEntity, payloads: List<Any>) {
        holder.setTextColor(
                R.id.announcement_item_title_view,
                ContextCompat.getColor(
                        context,
                        if (item.isRead)
                            R.color.color_999999
                        else
                            R.color.color_333333
                )
        )
    }

    override fun onViewAttachedToWindow(holder: InformationMultipleViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.setStartDisplayTime(System.currentTimeMillis())
    }

    override fun onViewDetachedFromWindow(holder: InformationMultipleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.setEndTime(System.currentTimeMillis())
    }

}
