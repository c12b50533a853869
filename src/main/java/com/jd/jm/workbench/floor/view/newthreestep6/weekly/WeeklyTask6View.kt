/*
 * Renders the weekly task strip. bindData turns each non-null task of a WeeklyTaskData6 into a
 * NodeTaskEntityItemBean6 row for a sub-task adapter, fills the title and summary blocks, and
 * reports exposure. Button clicks on a row are handled in the constructor: they send tracking and
 * route to the row's URL. trackData is shared with the adapter and supplies the exposure tracker,
 * so it must be set before bindData for exposure to be reported.
 */
package com.jd.jm.workbench.floor.view.newthreestep6.weekly

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorWeeklyTask6Binding
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.entity.WeeklyTaskData6
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean6
import com.jd.jm.workbench.floor.view.newthreestep6.task.NewThreeStep6OtherNodeSubTaskAdapter
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.ResourceHelperHolder
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.UrlNormalizer
import logging.Logger2

/**
 * 周任务条
 */
class WeeklyTask6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The root is inflated without being attached, so the init block can set vertical orientation
     * first and then add the root itself.
     */
    private val binding = FloorWeeklyTask6Binding.inflate(LayoutInflater.from(context), this, false)
    private val taskAdapter = NewThreeStep6OtherNodeSubTaskAdapter(trackMode = NewThreeStep6OtherNodeSubTaskAdapter.TrackMode.WEEKLY)

    var trackData: TrackData? = null
        set(value) {
            field = value
            // 周任务 Adapter 的 trackData 也需要同步赋值
            taskAdapter.trackData = value
        }

    init {
        orientation = VERTICAL
        addView(binding.root)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = taskAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
        
        // 子项点击：跳转按钮与权益按钮
        taskAdapter.setOnItemChildClickListener { _, view, position ->
            val item = taskAdapter.getItem(position) ?: return@setOnItemChildClickListener
            // Only the primary button id and the rights button id are handled, so clicks on any
            // other child view do nothing. A position with no item returns early.
            when (view.id) {
                R.id.jmb_new_shop_three_step_floor_item_button -> {
                    // 跳转按钮埋点
                    val tag = item.bizId ?: ""
                    // A missing bizId is reported as an empty tag, and a missing trackData or
                    // phaseId is reported as "common". The event is sent even when the jump URL is
                    // blank.
                    val phase = trackData?.phaseId ?: "common"
                    JdmaTracker.sendEventWithPageParams(
                        context,
                        "weekly_task_clicks",
                        JdmaTracker.toParamArray(
                            TrackParam.of("inspire_biz_id", tag),
                            TrackParam.of("osw_plat_ins_case_rank", position.toString()),
                            TrackParam.of("new_vender_phase", phase)
                        ),
                        "NewShopThreeStepFloor",
                        null
                    )
                    if (!FormatUtils.isNullOrBlank(item.jumpUrl)) {
                        MutualRouter.resolve(context, item.jumpUrl, true, true)
                    }
                }
                // bindData sets rightsJumpUrl to an empty string for items whose secondary button
                // actionType is not 1, so for those items this branch routes nowhere.
                R.id.jmb_new_shop_three_step_floor_rights_btn -> {
                    // 权益按钮跳转
                    val url = item.rightsJumpUrl
                    if (!FormatUtils.isNullOrBlank(url)) {
                        MutualRouter.resolve(context, url, true, true)
                    }
                }
            }
        }
    }

    /**
     * A null data object, or a null or empty task list, hides the whole view and returns at once.
     * This leaves the previous title, summary and list contents in place.
     */
    fun bindData(data: WeeklyTaskData6?) {
        if (data == null || data.taskList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        binding.moreText.text = ResourceHelperHolder.getInstance().getString(R.string.jm_workbench_more)

        // 标题处理
        val title = data.promptText
        Logger2.logDebug("WeeklyTask6View", "promptText: " + title)
        if (FormatUtils.isNullOrBlank(title)) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = title
        }

        // 建议区域
        val suggest = data.businessSummary
        Logger2.logDebug("WeeklyTask6View", "summary: " + suggest)
        if (FormatUtils.isNullOrBlank(suggest)) {
            binding.llWeeklySummary.visibility = View.GONE
        } else {
            binding.llWeeklySummary.visibility = View.VISIBLE
            binding.subtitleText.text = suggest
        }
        // Null tasks are dropped. btnText keeps at most the first four characters of the primary
        // button name, so a six-character name is cut to four. Only when that name is missing does
        // it fall back to the finished or to-do label. The same finishStatus == 1 check picks
        // btnStyle 3 instead of 0.
        val taskItems = data.taskList?.filterNotNull()?.map {
            // A secondary button with actionType 1 marks a rights item, which gets the
            // declare-rights tip and keeps its secondary jumpUrl. Every other item gets empty
            // strings for both.
            val isRights = it.secondaryButton?.actionType == 1
            NodeTaskEntityItemBean6(
                null,
                null,
                taskTitle = it.taskName.orEmpty(),
                taskTip = if (isRights) ResourceHelperHolder.getInstance().getString(R.string.jm_workbench_declare_rights) else "",
                taskDesc = it.taskDesc.orEmpty(),
                btnText = it.primaryButton?.buttonName?.take(4) ?: if (it.finishStatus == 1) "已完成" else "去完成",
                btnStyle = if (it.finishStatus == 1) 3 else 0,
                btnType = it.primaryButton?.actionType ?: 0,
                jumpUrl = it.primaryButton?.jumpUrl.orEmpty(),
                popHeadText = it.benefitDesc.orEmpty(),
                popTailText = it.benefitValue?.showValue.orEmpty(),
                pointSymbol = it.benefitValue?.symbol.orEmpty(),
                pointUnit = it.benefitValue?.unit.orEmpty(),
                rightsJumpUrl = if(!isRights) "" else it.secondaryButton?.jumpUrl.orEmpty(),
                bizId = it.taskCode,
                operationImagesData = it.operationImages?.mapNotNull { image -> image?.let { url -> UrlNormalizer.normalize(url) } },
                templateType = it.templateType?:-1,
            )
        }?: emptyList()

        Logger2.logDebug("WeeklyTask6View", "taskItems: " + taskItems)

        taskAdapter.setList(taskItems)

        // 上报曝光：周任务整体
        trackData?.expoTracker?.let { tracker ->
             tracker.trackExposure(this, "weekly_task_module_exposure", "weekly_task_module_exposure", System.currentTimeMillis().toString(), -1, emptyMap())
             // The summary exposure is reported only when the summary block is shown. Both
             // exposures fire on every bindData call that gets past the early return, each stamped
             // with the current time.
             if (!FormatUtils.isNullOrBlank(suggest)) {
                 tracker.trackExposure(binding.llWeeklySummary, "weekly_task_suggestions_exposed", "weekly_task_suggestions_exposed", System.currentTimeMillis().toString(), -1, emptyMap())
             }
        }
    }
}
