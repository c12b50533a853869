/*
 * Renders notice feed entries in a RecyclerView with a single row layout and load-more support.
 * The adapter registers one item type, creates a GrowNoticeHolder for every view type, and convert
 * binds each item through it. Each bind loads a Glide cover and a fixed badge, then fills the text
 * fields and an optional identity label.
 */
package com.ixvono.growth.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.LayoutFeedGrowNoticeBinding
import com.ixvono.growth.entity.GrowNoticeFeed
import com.ixvono.growth.utils.RoundRadiusTransform

class JmGrowNoticeListAdapter : BaseMultiItemQuickAdapter<GrowNoticeFeed, BaseViewHolder>(null),
    LoadMoreModule {

    // Corner radius used for the notice pictures
    val pageSize = 12

    init {
        addItemType(
            1,
            R.layout.layout_feed_grow_notice
        )
    }

    override fun convert(
        holder: BaseViewHolder,
        item: GrowNoticeFeed
    ) {
        // Only type 1 is registered, but onCreateDefViewHolder ignores viewType, so every item
        // gets a GrowNoticeHolder and this cast holds.
        val noticeHolder = holder as GrowNoticeHolder
        noticeHolder.bind(item)
    }


    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return GrowNoticeHolder(parent)
    }

    inner class GrowNoticeHolder(
        parent: ViewGroup,
        private val binding: LayoutFeedGrowNoticeBinding = LayoutFeedGrowNoticeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    ) : com.chad.library.adapter.base.viewholder.BaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        fun bind(growCourseEntity: GrowNoticeFeed) {
            entity = growCourseEntity
            // A new transform and options object is built on each bind, with pageSize as the
            // radius argument; the placeholder drawable also serves as the error image.
            val corners = RoundRadiusTransform(pageSize)
            corners.setCorners(true, true, false, false)
            val options: RequestOptions =
                RequestOptions().placeholder(R.drawable.icon_holder_course).error(R.drawable.icon_holder_course).dontAnimate()
                    .transform(corners)

            // A pictures value whose string form starts with "http" is loaded as is. Otherwise
            // "https:" is prepended, so a value beginning with "//" becomes an https address.
            Glide.with(binding.avatarIcon.getContext())
                .load(if ("${growCourseEntity.pictures}".startsWith("http")) growCourseEntity.pictures else "https:" + growCourseEntity.pictures)
                .apply(options).into(binding.avatarIcon)

            // The badge is always news_center, cropped to a circle.
            Glide.with(binding.badgeIcon.context)
                .load(R.drawable.news_center).apply(RequestOptions.circleCropTransform())
                .into(binding.badgeIcon)

            binding.actionText.setText("${growCourseEntity.viewCount}".trim())
            binding.subtitleText.setText("${growCourseEntity.title}".trim())
            binding.contentText.setText("${growCourseEntity.servicenoName}".trim())
            // The identity label shows only when showIdentity equals 0. A null mttIdentitySign
            // makes the comparison false, so the label is hidden.
            if (growCourseEntity.mttIdentitySign?.showIdentity == 0) {
                binding.titleText.visibility = android.view.View.VISIBLE
                binding.titleText.text = growCourseEntity.mttIdentitySign?.identitySign
            } else {
                binding.titleText.visibility = android.view.View.GONE
            }
        }

        lateinit var entity: GrowNoticeFeed

        var attachedAt: Long = 0L
    }

}
