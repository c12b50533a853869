/*
 * Binds a mixed feed of growth entities into four row layouts: knowledge-pool courses, tasks,
 * rules and a fallback. Each layout is registered in init under its item-type value.
 * onCreateDefViewHolder builds the matching inner holder for a view type, and convert casts both
 * holder and item by the item's type before calling that holder's bind. Holders for the first
 * three types keep the entity they last bound and, through onViewAttachedToWindow, the wall-clock
 * time they last came on screen.
 */
package com.ixvono.growth.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.l_2
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.LayoutGrowCoursePoolBinding
import com.jm.mttmodule.databinding.LayoutGrowDefaultBinding
import com.jm.mttmodule.databinding.LayoutGrowRuleBinding
import com.jm.mttmodule.databinding.LayoutGrowTaskBinding
import com.ixvono.growth.entity.GrowCourseEntity
import com.ixvono.growth.entity.GrowEntity
import com.ixvono.growth.entity.GrowRuleEntity
import com.ixvono.growth.entity.GrowTaskEntity
import com.ixvono.growth.viewModel.GrowNewViewModel

/**
 * 进步中心 推荐列表适配器
 */
class JmGrowRecommendListAdapter() : BaseMultiItemQuickAdapter<GrowEntity, BaseViewHolder>(), LoadMoreModule {
    /**
     * Corner radius given to RoundedCorners for course images. That transformation measures in
     * pixels, so 12 means 12 px, not 12 dp.
     */
    val masterImageRadius = 12
    /**
     * The type values registered here must stay in step with onCreateDefViewHolder and convert,
     * which choose holders and casts by the same values.
     */
    init {
        addItemType(GrowItemType.Course.typeValue, R.layout.layout_grow_course_pool) // 知识池
        addItemType(GrowItemType.Task.typeValue, R.layout.layout_grow_task) // 任务
        addItemType(GrowItemType.Rule.typeValue, R.layout.layout_grow_rule) // 规则
        addItemType(GrowItemType.Default.typeValue, R.layout.layout_grow_default) // 其他
    }

    /**
     * Relies on onCreateDefViewHolder having built the holder for the same type value. A Task item
     * reaches GrowTaskViewHolder and is cast to GrowTaskEntity, so an item whose itemType does not
     * match its entity class throws ClassCastException. Default and unknown types both go to the
     * fallback holder, which needs only the base GrowEntity.
     */
    override fun convert(holder: BaseViewHolder, item: GrowEntity) {
        when(item.itemType) {
            GrowItemType.Course.typeValue -> (holder as GrowCoursePoolViewHolder).bind(item as GrowCourseEntity)
            GrowItemType.Task.typeValue -> (holder as GrowTaskViewHolder).bind(item as GrowTaskEntity)
            GrowItemType.Rule.typeValue -> (holder as GrowRuleViewHolder).bind(item as GrowRuleEntity)
            GrowItemType.Default.typeValue -> (holder as GrowDefaultViewHolder).bind(item)
            else -> (holder as GrowDefaultViewHolder).bind(item)
        }
    }

    /**
     * Each inner holder inflates its own view binding from the parent's context with
     * attachToParent false, which leaves attaching the view to RecyclerView. Any view type other
     * than the three known values gets the fallback holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType){
            GrowItemType.Course.typeValue -> GrowCoursePoolViewHolder(parent)
            GrowItemType.Task.typeValue -> GrowTaskViewHolder(parent)
            GrowItemType.Rule.typeValue -> GrowRuleViewHolder(parent)
            else -> GrowDefaultViewHolder(parent)
        }
    }

    /**
     * Stamps the attach time after the base call, on the three content holders only; the fallback
     * holder has no timestamp and falls through the when. The stamp is rewritten each time a row
     * re-enters the window, so it holds the latest appearance, not the first.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        when(holder){
            is GrowCoursePoolViewHolder -> holder.recordAttachTime()
            is GrowTaskViewHolder -> holder.recordAttachTime()
            is GrowRuleViewHolder -> holder.recordAttachTime()
        }
    }

    /**
     * 知识池
     */
    inner class GrowCoursePoolViewHolder(parent: ViewGroup, private val binding: LayoutGrowCoursePoolBinding = LayoutGrowCoursePoolBinding.inflate(LayoutInflater.from(parent.context), parent, false)):BaseViewHolder(binding.root) {
        /**
         * Last entity bound into this holder, so code that holds the holder can reach the row's
         * item. Reading it before the first bind throws UninitializedPropertyAccessException.
         */
        lateinit var entity: GrowEntity
        /**
         * Epoch milliseconds of the latest attach; 0 until the row has been attached once.
         */
        var lastAttachTime = 0L
        @SuppressLint("CheckResult")
        fun bind(growCourseEntity: GrowCourseEntity) {
            entity = growCourseEntity
            // Counts are hidden when zero: a thumbCount of 0 hides groupOne, while 5 shows it with
            // the text "5". The text is written either way.
            binding.groupOne.visibility = if (growCourseEntity.thumbCount > 0L) View.VISIBLE else View.GONE
            binding.textFive.text = growCourseEntity.thumbCount.toString()
            binding.groupTwo.visibility = if (growCourseEntity.viewCount > 0L) View.VISIBLE else View.GONE
            binding.textSix.text = growCourseEntity.viewCount.toString().trim()
            // The same masterImageRadius rounding goes into both option calls, and the request
            // then loads masterImageUrl into imageOne with default_img passed to two of its calls.
            val requestOptions = RequestOptions().m1(RoundedCorners(masterImageRadius))
            requestOptions.s1(l_2(), RoundedCorners(masterImageRadius))
            Glide.with(binding.imageOne.context)
                .load(growCourseEntity.masterImageUrl)
                .R0(R.drawable.default_img)
                .w(R.drawable.default_img)
                .apply(requestOptions)
                .into(binding.imageOne)
            // Text fields are trimmed so stray leading or trailing whitespace from the entity does
            // not show in the row.
            binding.textFour.text = growCourseEntity.title.trim()
            binding.textTwo.text = growCourseEntity.detaile.trim()
            binding.textOne.text = growCourseEntity.submitterName.trim()
            // Picks the source badge by matching contentFrom against each SourceType's typeText.
            // There is no else branch, so an unmatched value leaves imageTwo with whatever badge
            // the recycled view last showed.
            when(growCourseEntity.contentFrom){
                GrowNewViewModel.SourceType.GrowthCenter.typeText -> {
                    binding.imageTwo.setImageResource(R.drawable.console_tag_business)
                }
                GrowNewViewModel.SourceType.LearnCenter.typeText ->{
                    binding.imageTwo.setImageResource(R.drawable.console_tag_learn)
                }
                GrowNewViewModel.SourceType.RuleCenter.typeText ->{
                    binding.imageTwo.setImageResource(R.drawable.console_tag_secret)
                }
                GrowNewViewModel.SourceType.NewsCenter.typeText ->{
                    binding.imageTwo.setImageResource(R.drawable.console_tag_news)
                }
            }
        }

        /**
         * 记录添加到屏幕上的时间
         */
        fun recordAttachTime(){
            lastAttachTime = System.currentTimeMillis()
        }
    }

    /**
     * 任务
     */
    inner class GrowTaskViewHolder(parent: ViewGroup, private val binding: LayoutGrowTaskBinding = LayoutGrowTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)):BaseViewHolder(binding.root) {
        /**
         * Same role as the course holder's entity: set on bind, and unreadable before it.
         */
        lateinit var entity: GrowEntity
        var lastAttachTime = 0L
        fun bind(growTaskEntity: GrowTaskEntity) {
            entity = growTaskEntity
            binding.textOne.text = growTaskEntity.title.trim()
            binding.textTwo.text = growTaskEntity.submitterName.trim()
            binding.textThree.text = growTaskEntity.details.trim()
            // The colour is set on every bind, so a recycled row always shows its details in
            // color_FF0A0A0D.
            binding.textThree.setTextColor(
                ContextCompat.getColor(
                binding.textThree.context, R.color.color_FF0A0A0D))
            // Chooses the action label by task type: practical-operation tasks and course tasks
            // get different text. Any other taskType keeps the label the recycled view last had.
            when(growTaskEntity.taskType){
                GrowNewViewModel.TaskType.TaskTypeGrowPracticalOperation.typeText -> {
                    binding.textFour.text = "去完成"
                }
                GrowNewViewModel.TaskType.TaskTypeGrowCourse.typeText -> {
                    binding.textFour.text = "去了解"
                }
            }
            // Same four-way source badge as the course row, here drawn into imageOne.
            when(growTaskEntity.contentFrom){
                GrowNewViewModel.SourceType.GrowthCenter.typeText -> {
                    binding.imageOne.setImageResource(R.drawable.console_tag_business)
                }
                GrowNewViewModel.SourceType.LearnCenter.typeText ->{
                    binding.imageOne.setImageResource(R.drawable.console_tag_learn)
                }
                GrowNewViewModel.SourceType.RuleCenter.typeText ->{
                    binding.imageOne.setImageResource(R.drawable.console_tag_secret)
                }
                GrowNewViewModel.SourceType.NewsCenter.typeText ->{
                    binding.imageOne.setImageResource(R.drawable.console_tag_news)
                }
            }
        }

        /**
         * 记录添加到屏幕上的时间
         */
        fun recordAttachTime(){
            lastAttachTime = System.currentTimeMillis()
        }
    }

    /**
     * 规则
     */
    inner class GrowRuleViewHolder(parent: ViewGroup, private val binding: LayoutGrowRuleBinding = LayoutGrowRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)):BaseViewHolder(binding.root) {
        /**
         * Epoch milliseconds of the latest attach; 0 before the first one.
         */
        var lastAttachTime = 0L
        lateinit var entity: GrowEntity
        fun bind(growRuleEntity: GrowRuleEntity) {
            entity = growRuleEntity
            binding.textThree.text = growRuleEntity.title.trim()
            binding.textTwo.text = growRuleEntity.submitterName.trim()
            // As in the course row, a viewCount of 0 hides the count group, though its text is
            // still set.
            binding.group.visibility = if (growRuleEntity.viewCount > 0L) View.VISIBLE else View.GONE
            binding.textFour.text = growRuleEntity.viewCount.toString().trim()
            // No else branch here either, so an unknown source keeps the previous badge.
            when(growRuleEntity.contentFrom){
                GrowNewViewModel.SourceType.GrowthCenter.typeText -> {
                    binding.imageOne.setImageResource(R.drawable.console_tag_business)
                }
                GrowNewViewModel.SourceType.LearnCenter.typeText ->{
                    binding.imageOne.setImageResource(R.drawable.console_tag_learn)
                }
                GrowNewViewModel.SourceType.RuleCenter.typeText ->{
                    binding.imageOne.setImageResource(R.drawable.console_tag_secret)
                }
                GrowNewViewModel.SourceType.NewsCenter.typeText ->{
                    binding.imageOne.setImageResource(R.drawable.console_tag_news)
                }
            }
        }
        /**
         * 记录添加到屏幕上的时间
         */
        fun recordAttachTime(){
            lastAttachTime = System.currentTimeMillis()
        }
    }

    /**
     * 其他
     */
    inner class GrowDefaultViewHolder(parent: ViewGroup, private val binding: LayoutGrowDefaultBinding = LayoutGrowDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)):BaseViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(growEntity: GrowEntity) {
            // The fallback row shows only the entity's name after a fixed label; it stores neither
            // an entity nor an attach time.
            binding.textTwo.text = "类型名称: ${growEntity.name}"
        }
    }

}
