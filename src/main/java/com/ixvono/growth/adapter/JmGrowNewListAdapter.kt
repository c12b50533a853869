/*
 * Renders a mixed feed of growth items in a RecyclerView, choosing one of four row layouts by each
 * item's itemType. The adapter registers the types, onCreateDefViewHolder builds a binding-backed
 * holder for the view type, and convert casts both the holder and the item to the matching
 * subclasses before calling bind. Three of the holders also keep the bound entity and, through
 * onViewAttachedToWindow, the time in milliseconds at which their row was last attached. Each bind
 * fills text fields, toggles a count section, and loads a cover image and a source badge through
 * Glide.
 */
package com.ixvono.growth.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.LayoutFeedGrowCoursePoolBinding
import com.jm.mttmodule.databinding.LayoutFeedGrowRuleBinding
import com.jm.mttmodule.databinding.LayoutFeedGrowTaskBinding
import com.jm.mttmodule.databinding.LayoutGrowDefaultBinding
import com.ixvono.growth.entity.GrowCourseEntity
import com.ixvono.growth.entity.GrowEntity
import com.ixvono.growth.entity.GrowRuleEntity
import com.ixvono.growth.entity.GrowTaskEntity
import com.ixvono.growth.utils.RoundRadiusTransform
import com.ixvono.growth.viewModel.GrowNewViewModel

/**
 * Passes null as the initial data to the base adapter, and LoadMoreModule marks the adapter for
 * the base library's load-more support.
 */
class JmGrowNewListAdapter : BaseMultiItemQuickAdapter<GrowEntity, BaseViewHolder>(null), LoadMoreModule {

    // Corner radius used for the rounded task images
    val pageSize = 12

    /**
     * Maps each itemType value to a layout resource. The holders below inflate their own view
     * bindings, so a new type needs an entry here and also a branch in both onCreateDefViewHolder
     * and convert.
     */
    init {
        addItemType(
            GrowNewItemType.Course.typeValue,
            R.layout.layout_feed_grow_course_pool)
        addItemType(
            GrowNewItemType.Task.typeValue,
            R.layout.layout_feed_grow_task)
        addItemType(
            GrowNewItemType.Rule.typeValue,
            R.layout.layout_feed_grow_rule)
        addItemType(
            GrowNewItemType.Default.typeValue,
            R.layout.layout_grow_default)
    }

    /**
     * The holder cast relies on onCreateDefViewHolder having built the matching subclass for the
     * same type value. The item cast relies on each entity's itemType agreeing with its class, so
     * a Task-typed item that is not a GrowTaskEntity fails with ClassCastException.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: GrowEntity
    ) {
        when (item.itemType) {
            GrowNewItemType.Course.typeValue -> {
                val viewHolder = holder as GrowCoursePoolViewHolder
                viewHolder.bind(item as GrowCourseEntity)
            }
            GrowNewItemType.Task.typeValue -> {
                val viewHolder = holder as GrowTaskViewHolder
                viewHolder.bind(item as GrowTaskEntity)
            }
            GrowNewItemType.Rule.typeValue -> {
                val viewHolder = holder as GrowRuleViewHolder
                viewHolder.bind(item as GrowRuleEntity)
            }
            GrowNewItemType.Default.typeValue -> {
                val viewHolder = holder as GrowDefaultViewHolder
                viewHolder.bind(item)
            }
            else -> {
                // Unregistered type values land here, which matches the else branch in
                // onCreateDefViewHolder, so such an item still renders its name through the
                // default holder.
                val viewHolder = holder as GrowDefaultViewHolder
                viewHolder.bind(item)
            }
        }
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // The Default type and any unregistered value share GrowDefaultViewHolder.
        return when (viewType) {
            GrowNewItemType.Course.typeValue -> {
                GrowCoursePoolViewHolder(parent)
            }
            GrowNewItemType.Task.typeValue -> {
                GrowTaskViewHolder(parent)
            }
            GrowNewItemType.Rule.typeValue -> {
                GrowRuleViewHolder(parent)
            }
            else -> {
                GrowDefaultViewHolder(parent)
            }
        }
    }

    /**
     * Default rows are not tracked. For the other three holders the attach time is overwritten
     * each time the row re-enters the window, so scrolling a row off and back sets attachedAt to
     * the new System.currentTimeMillis() value.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is GrowCoursePoolViewHolder -> {
                holder.markAttached()
            }
            is GrowTaskViewHolder -> {
                holder.markAttached()
            }
            is GrowRuleViewHolder -> {
                holder.markAttached()
            }
        }
    }
    /**
     * Course row holder. The default argument inflates its binding from the parent's context
     * without attaching it to the parent, which leaves attaching to RecyclerView.
     */
    inner class GrowCoursePoolViewHolder(
        parent: ViewGroup,
        private val binding: LayoutFeedGrowCoursePoolBinding = LayoutFeedGrowCoursePoolBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    ) : BaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        fun bind(growCourseEntity: GrowCourseEntity) {
            // Stored first so that entity reflects the current item. Because it is lateinit,
            // reading entity before the first bind throws UninitializedPropertyAccessException.
            entity = growCourseEntity
            // The action section shows only for a positive thumbCount. With a count of 0 it is
            // GONE, but buttonText is still set to "0" below.
            if( growCourseEntity.thumbCount > 0){
                binding.actionLayout.setVisibility(View.VISIBLE)
            }else {
                binding.actionLayout.setVisibility(View.GONE) }
            binding.buttonText.setText("${growCourseEntity.thumbCount}")
            // A new transform and options object is built on every bind, with pageSize as the
            // radius argument and corner flags true, true, false, false. The same placeholder
            // drawable also serves as the error image, and dontAnimate turns off Glide's fade-in.
            val corners = RoundRadiusTransform(pageSize)
            corners.setCorners(true, true, false, false)
            val options: RequestOptions =
                RequestOptions().placeholder(R.drawable.icon_holder_course).error(R.drawable.icon_holder_course).dontAnimate()
                    .transform(corners)
            // Starting a new load into coinIcon replaces any request Glide still holds on that
            // view from the holder's previous item.
            Glide.with(binding.coinIcon.getContext())
                .load(growCourseEntity.masterImageUrl).apply(options).into(binding.coinIcon)
            // Text mapping: title goes to timeText, detaile to subtitleText and submitterName to
            // titleText, each trimmed of surrounding whitespace.
            binding.timeText.setText(growCourseEntity.title.trim())
            binding.subtitleText.setText(growCourseEntity.detaile.trim())
            binding.titleText.setText(growCourseEntity.submitterName.trim())
            val contentFrom = growCourseEntity.contentFrom
            // The badge is chosen by comparing contentFrom with the four SourceType texts. When
            // none matches, no load starts and ruleIcon keeps whatever it showed before.
            if (contentFrom == GrowNewViewModel.SourceType.GrowthCenter.typeText) {
                Glide.with(binding.ruleIcon.context)
                    .load(R.drawable.growth_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.ruleIcon)
            } else if (contentFrom == GrowNewViewModel.SourceType.LearnCenter.typeText) {
                Glide.with(binding.ruleIcon.context)
                    .load(R.drawable.learn_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.ruleIcon)
            } else if (contentFrom == GrowNewViewModel.SourceType.RuleCenter.typeText) {
                Glide.with(binding.ruleIcon.context)
                    .load(R.drawable.rule_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.ruleIcon)
            } else if (contentFrom == GrowNewViewModel.SourceType.NewsCenter.typeText) {
                Glide.with(binding.ruleIcon.context)
                    .load(R.drawable.news_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.ruleIcon)
            }
        }

        /**
         * The most recently bound item, set only inside bind.
         */
        lateinit var entity: GrowEntity

        /**
         * Wall-clock milliseconds of the last attach; it stays 0 until markAttached first runs.
         */
        var attachedAt: Long = 0L

        fun markAttached() {
            attachedAt = System.currentTimeMillis()
        }
    }

    /**
     * Fallback row for the Default type and for unknown types. It shows only a fixed label
     * followed by the entity's name.
     */
    inner class GrowDefaultViewHolder(
        parent: ViewGroup,
        private val binding: LayoutGrowDefaultBinding =  LayoutGrowDefaultBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : BaseViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(growEntity: GrowEntity) {
            binding.textTwo .setText("类型名称: " + growEntity.name)
        }
    }

    /**
     * Rule row holder. Its bind mirrors the course row, but the cover is always the
     * icon_guidelines drawable rather than a URL.
     */
    inner class GrowRuleViewHolder(parent: ViewGroup
                                   , private val binding: LayoutFeedGrowRuleBinding = LayoutFeedGrowRuleBinding.inflate(
            LayoutInflater.from(parent.context),parent,false )
    ) : BaseViewHolder(binding.root) {
        lateinit var entity: GrowEntity

        var attachedAt: Long = 0

        fun bind(growRuleEntity: GrowRuleEntity) {
            entity = growRuleEntity
            binding.secondText.setText(growRuleEntity.title.trim())
            binding.firstText.setText(growRuleEntity.submitterName.trim())
            // The view-count group is shown only when viewCount is above 0, while thirdText still
            // receives the count either way.
            if (growRuleEntity.viewCount > 0) {
                binding.ruleGroup.setVisibility(View.VISIBLE)
            } else {
                binding.ruleGroup.setVisibility(View.GONE)
            }
            binding.thirdText.setText("${growRuleEntity.viewCount}".trim())
            val corners = RoundRadiusTransform(pageSize)
            corners.setCorners(true, true, false, false)
            val options: RequestOptions =
                RequestOptions().placeholder(R.drawable.icon_holder_course).error(R.drawable.icon_holder_course).dontAnimate()
                    .transform(corners)
            Glide.with(binding.leftIcon.context)
                .load(R.drawable.icon_guidelines).apply(options).into(binding.leftIcon)
            // Same four-way badge choice as the course row, here targeting centerIcon; an
            // unmatched contentFrom leaves it unchanged.
            val contentFrom = growRuleEntity.contentFrom
            if (contentFrom == GrowNewViewModel.SourceType.GrowthCenter.typeText) {
                Glide.with(binding.centerIcon.context)
                    .load(R.drawable.growth_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.centerIcon)
            } else if (contentFrom == GrowNewViewModel.SourceType.LearnCenter.typeText) {
                Glide.with(binding.centerIcon.context)
                    .load(R.drawable.learn_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.centerIcon)
            } else if (contentFrom == GrowNewViewModel.SourceType.RuleCenter.typeText) {
                Glide.with(binding.centerIcon.context)
                    .load(R.drawable.rule_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.centerIcon)
            } else if (contentFrom == GrowNewViewModel.SourceType.NewsCenter.typeText) {
                Glide.with(binding.centerIcon.context)
                    .load(R.drawable.news_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.centerIcon)
            }
        }
        fun markAttached() {
            attachedAt = System.currentTimeMillis()
        }


    }
    /**
     * Task row holder. Unlike the other rows, it picks both the cover styling and the button label
     * from taskType.
     */
    inner class GrowTaskViewHolder(
        parent: ViewGroup,
        private val binding: LayoutFeedGrowTaskBinding = LayoutFeedGrowTaskBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : BaseViewHolder(binding.root) {

        fun bind(growTaskEntity: GrowTaskEntity) {
            entity = growTaskEntity
            binding.textThree.setText(growTaskEntity.title.trim())
            binding.textFour.setText(growTaskEntity.submitterName.trim())
            binding.textTwo.setText(growTaskEntity.details.trim())
            // contentLayout is hidden on every task bind, and textTwo's color is reset to
            // secondary_text_secondary each time, so a recycled row always shows these in the same
            // state.
            binding.contentLayout.setVisibility(View.GONE)
            binding.textTwo.setTextColor(
                ContextCompat.getColor(
                    binding.textTwo.getContext(),
                    R.color.secondary_text_secondary
                )
            )
            val taskType = growTaskEntity.taskType
            // Practical-operation tasks use b0_2 with pageSize, and course tasks use the
            // top-rounded transform. For any other task type the image and button text are
            // cleared in this bind.
            if (taskType == GrowNewViewModel.TaskType.TaskTypeGrowPracticalOperation.typeText) {
                // Glide's RoundedCorners rounds all four corners by pageSize pixels. This branch
                // sets placeholder and error directly on the request and does not call
                // dontAnimate.
                val corner = RoundedCorners(pageSize)
                Glide.with(
                    binding.imageOne.getContext()
                )
                    .load(R.drawable.icon_grow_status).placeholder(R.drawable.icon_holder_course)
                    .error(R.drawable.icon_holder_course).transform(
                    corner
                ).into(binding.imageOne)
                binding.textOne.setText("去完成")
            } else if (taskType == GrowNewViewModel.TaskType.TaskTypeGrowCourse.typeText) {
                // Course tasks reuse the same transform and options as the course row, with the
                // icon_grow_status drawable as the image.
                val corners = RoundRadiusTransform(pageSize)
                corners.setCorners(true, true, false, false)
                val options: RequestOptions =
                    RequestOptions().placeholder(R.drawable.icon_holder_course).error(R.drawable.icon_holder_course).dontAnimate()
                        .transform(corners)
                Glide.with(binding.imageOne.getContext())
                    .load(R.drawable.icon_grow_status).apply(options).into(binding.imageOne)
                binding.textOne.setText("去了解")
            } else {
                // Clearing cancels any pending Glide request on imageOne, so a load from the
                // previous bind cannot land later, and setImageDrawable(null) empties the view.
                // The empty label likewise drops the previous button text.
                Glide.with(binding.imageOne.getContext()).clear(binding.imageOne)
                binding.imageOne.setImageDrawable(null)
                binding.textOne.setText("")
            }
            // The badge on imageTwo follows the same four SourceType comparisons; no match leaves
            // imageTwo unchanged.
            val contentFrom = growTaskEntity.contentFrom
            if (contentFrom == GrowNewViewModel.SourceType.GrowthCenter.typeText) {
                Glide.with(binding.imageTwo.context)
                    .load(R.drawable.growth_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.imageTwo)
            } else if (contentFrom == GrowNewViewModel.SourceType.LearnCenter.typeText) {
                Glide.with(binding.imageTwo.context)
                    .load(R.drawable.learn_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.imageTwo)
            } else if (contentFrom == GrowNewViewModel.SourceType.RuleCenter.typeText) {
                Glide.with(binding.imageTwo.context)
                    .load(R.drawable.rule_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.imageTwo)
            } else if (contentFrom == GrowNewViewModel.SourceType.NewsCenter.typeText) {
                Glide.with(binding.imageTwo.context)
                    .load(R.drawable.news_center).apply(RequestOptions.circleCropTransform())
                    .into(binding.imageTwo)
            }
        }
        /**
         * Called from the adapter's onViewAttachedToWindow.
         */
        fun markAttached() {
            attachedAt = System.currentTimeMillis()
        }

        lateinit var entity: GrowEntity
        var attachedAt: Long = 0L

    }

}
