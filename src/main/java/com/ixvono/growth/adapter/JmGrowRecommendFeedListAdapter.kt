/*
 * Binds GrowFeedNormalViewBean items to feed cards in a load-more-capable multi-item list. Holder
 * creation is overridden so every row is a GrowRecommendFeedHolder inflated through view binding,
 * and convert hands each item to that holder's bind. bind picks a branch from source, contentType
 * and liveState to decide whether the live/playback badge row shows. It then sizes the cover
 * through GrowFeedImageSizeUtil, loads the cover and lecturer photo with Glide, and fills the
 * name, lecturer and view-count texts.
 */
package com.ixvono.growth.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.LayoutGrowFeedNormalBinding
import com.ixvono.growth.entity.GrowFeedNormalViewBean
import com.ixvono.growth.utils.GrowFeedImageSizeUtil
import com.ixvono.growth.utils.RoundRadiusTransform

class JmGrowRecommendFeedListAdapter : BaseMultiItemQuickAdapter<GrowFeedNormalViewBean, BaseViewHolder>(),
    LoadMoreModule {
    /**
     * Corner radius handed to each RoundRadiusTransform built in bind; all three branches use the
     * same value.
     */
    val cornerRadius = 12

    init {
        // Registers layout for item type 1, but onCreateDefViewHolder below inflates the holder
        // itself through view binding, so viewType is not read when rows are created.
        addItemType(1, R.layout.layout_grow_feed_normal)
    }

    /**
     * The cast holds because onCreateDefViewHolder only ever returns GrowRecommendFeedHolder.
     */
    override fun convert(holder: BaseViewHolder, item: GrowFeedNormalViewBean) {
        (holder as GrowRecommendFeedHolder).bind(item)
    }

    /**
     * Ignores viewType: every data row gets the same holder class and layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return GrowRecommendFeedHolder(parent)
    }

    /**
     * The default binding argument inflates with attachToRoot false because the RecyclerView
     * attaches the row itself; binding.root becomes the holder's itemView.
     */
    inner class GrowRecommendFeedHolder(
        parent: ViewGroup,
        private val binding: LayoutGrowFeedNormalBinding =
            LayoutGrowFeedNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) :
        BaseViewHolder(binding.root) {
        var feedItemId: Long = 0
        /**
         * Assigned at the start of each bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var entity: GrowFeedNormalViewBean

        /**
         * 绑定数据到holder
         */
        @SuppressLint("CheckResult")
        fun bind(growCourseEntity: GrowFeedNormalViewBean) {
            entity = growCourseEntity
            // Only sources "2" and "4" can reach the live badge; every other source goes to the
            // final else, which always hides firstLayout.
            if (growCourseEntity.source == "2" || growCourseEntity.source == "4") {
                // contentType "3" is the live-content case: the badge row is shown first and
                // liveState may then hide it or set its icon and label.
                if (growCourseEntity.contentType == "3") {
                    binding.firstLayout.visibility = View.VISIBLE
                    // "3" and "4" give the same playback icon and text. A liveState outside "1" to
                    // "4" leaves the row visible with whatever icon and text this recycled view
                    // showed last.
                    when (growCourseEntity.liveState) {
                        "1" -> {
                            binding.firstLayout.visibility = View.GONE
                        }

                        "2" -> {
                            binding.imageThree.setImageResource(R.drawable.ic_jm_live)
                            binding.textTwo.text = "直播中"
                        }

                        "3" -> {
                            binding.imageThree.setImageResource(R.drawable.ic_jm_play_back)
                            binding.textTwo.text = "回放"
                        }

                        "4" -> {
                            binding.imageThree.setImageResource(R.drawable.ic_jm_play_back)
                            binding.textTwo.text = "回放"
                        }
                    }
                    //图片
                    GrowFeedImageSizeUtil.adjustIconHeight(
                        this@JmGrowRecommendFeedListAdapter.context,
                        false,
                        binding.ivCover
                    )
                    // A new transform is built on every bind, with the same corner flags in all
                    // three branches.
                    val transform = RoundRadiusTransform(cornerRadius)
                    transform.setCorners(true, true, false, false)
                    val options = RequestOptions().placeholder(R.drawable.ic_jm_grow_picture_holder)
                        .error(R.drawable.ic_jm_grow_picture_holder)
                        .dontAnimate()
                        .transform(transform)
                    Glide.with(this@JmGrowRecommendFeedListAdapter.context)
                        .load(
                            if (growCourseEntity.imageUrl.startsWith("http")) {
                                growCourseEntity.imageUrl
                            } else "https:" + growCourseEntity.imageUrl
                        ).apply(options).into(binding.ivCover)
                    // The comparison uses the untrimmed value, so only exactly "0" hides the count
                    // row. " 0" or an empty string keep it visible, while the text below shows the
                    // trimmed value.
                    if (growCourseEntity.scanCount != "0") {
                        binding.secondLayout.visibility = View.VISIBLE
                    } else {
                        binding.secondLayout.visibility = View.GONE
                    }
                    // trim() already returns a String, so toString() leaves the value unchanged.
                    binding.textFour.text = growCourseEntity.scanCount.trim().toString()
                    binding.textThree.text = growCourseEntity.name.trim().toString()
                    binding.textOne.text = growCourseEntity.lecturerName.trim().toString()
                    // The lecturer photo uses the view's own context and a circle crop instead of
                    // the rounded-corner transform, with the same "https:" prefix rule.
                    Glide.with(binding.imageOne.context)
                        .load(
                            if (growCourseEntity.lecturerPhotoUrl.startsWith("http")) {
                                growCourseEntity.lecturerPhotoUrl
                            } else "https:" + growCourseEntity.lecturerPhotoUrl
                        )
                        .placeholder(R.drawable.ic_jm_grow_picture_holder)
                        .dontAnimate()
                        .error(R.drawable.ic_jm_grow_picture_holder)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.imageOne)

                } else {
                    // Non-live content from sources "2" and "4" never shows the badge. contentType
                    // "5" is the only value that passes true to adjustIconHeight.
                    binding.firstLayout.visibility = View.GONE
                    GrowFeedImageSizeUtil.adjustIconHeight(
                        this@JmGrowRecommendFeedListAdapter.context,
                        growCourseEntity.contentType == "5",
                        binding.ivCover
                    )
                    // The cover pipeline repeats the live branch: same radius, corner flags,
                    // placeholder and error drawable.
                    val transform = RoundRadiusTransform(cornerRadius)
                    transform.setCorners(true, true, false, false)
                    val options = RequestOptions().placeholder(R.drawable.ic_jm_grow_picture_holder)
                        .error(R.drawable.ic_jm_grow_picture_holder)
                        .dontAnimate()
                        .transform(transform)
                    Glide.with(this@JmGrowRecommendFeedListAdapter.context)
                        .load(
                            if (growCourseEntity.imageUrl.startsWith("http")) {
                                growCourseEntity.imageUrl
                            } else "https:" + growCourseEntity.imageUrl
                        ).apply(options).into(binding.ivCover)
                    // Same exact-"0" rule as the live branch decides the count row's visibility.
                    if (growCourseEntity.scanCount != "0") {
                        binding.secondLayout.visibility = View.VISIBLE
                    } else {
                        binding.secondLayout.visibility = View.GONE
                    }
                    binding.textFour.text = growCourseEntity.scanCount.trim().toString()
                    binding.textThree.text = growCourseEntity.name.trim().toString()
                    binding.textOne.text = growCourseEntity.lecturerName.trim().toString()
                    // Lecturer photo load matches the live branch, with a circle crop and the
                    // "https:" prefix rule.
                    Glide.with(binding.imageOne.context)
                        .load(
                            if (growCourseEntity.lecturerPhotoUrl.startsWith("http")) {
                                growCourseEntity.lecturerPhotoUrl
                            } else "https:" + growCourseEntity.lecturerPhotoUrl
                        )
                        .placeholder(R.drawable.ic_jm_grow_picture_holder)
                        .dontAnimate()
                        .error(R.drawable.ic_jm_grow_picture_holder)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.imageOne)
                }
            } else {
                // Every source other than "2" and "4" ends here, so any contentType or liveState
                // is ignored for the badge and the row is hidden.
                binding.firstLayout.visibility = View.GONE
                // As in the previous branch, only contentType "5" asks adjustIconHeight for its
                // alternate sizing.
                GrowFeedImageSizeUtil.adjustIconHeight(
                    this@JmGrowRecommendFeedListAdapter.context,
                    growCourseEntity.contentType == "5",
                    binding.ivCover
                )
                val transform = RoundRadiusTransform(cornerRadius)
                transform.setCorners(true, true, false, false)
                val options = RequestOptions().placeholder(R.drawable.ic_jm_grow_picture_holder)
                    .error(R.drawable.ic_jm_grow_picture_holder)
                    .dontAnimate()
                    .transform(transform)
                Glide.with(this@JmGrowRecommendFeedListAdapter.context).load(
                    if (growCourseEntity.imageUrl.startsWith("http")) {
                        growCourseEntity.imageUrl
                    } else "https:" + growCourseEntity.imageUrl
                ).apply(options).into(binding.ivCover)
                // Hides the count row only when scanCount is exactly "0"; because the check is
                // untrimmed, "0 " still shows.
                if (growCourseEntity.scanCount != "0") {
                    binding.secondLayout.visibility = View.VISIBLE
                } else {
                    binding.secondLayout.visibility = View.GONE
                }
                binding.textFour.text = growCourseEntity.scanCount.trim().toString()
                binding.textThree.text = growCourseEntity.name.trim().toString()
                binding.textOne.text = growCourseEntity.lecturerName.trim().toString()
                // The photo request sets placeholder and error drawables before the circle crop,
                // so a failed or empty URL shows the grow placeholder.
                Glide.with(binding.imageOne.context)
                    .load(
                        if (growCourseEntity.lecturerPhotoUrl.startsWith("http")) {
                            growCourseEntity.lecturerPhotoUrl
                        } else "https:" + growCourseEntity.lecturerPhotoUrl
                    )
                    .placeholder(R.drawable.ic_jm_grow_picture_holder)
                    .dontAnimate()
                    .error(R.drawable.ic_jm_grow_picture_holder)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.imageOne)
            }
        }
    }
}
