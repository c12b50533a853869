/*
 * Binds a list of task beans to ViewPager pages, with one inflated task card per entry, and routes
 * a tap on a card to the task's linked destination. instantiateItem fills the title, update time,
 * status text and colour, a deadline countdown, importance styling and a step strip built from the
 * task's nodes. It then attaches a click handler that checks connectivity before calling the
 * router with a tracking record. getItemPosition and the position tag on each page let a data
 * change rebuild every page while reusing views the container still holds.
 */
package com.jd.jm.workbench.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.TaskItemViewBean
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.TrackParam
import com.jm.ui.view.Stat
import com.jm.ui.view.Step
import com.jm.ui.view.StepView
import com.obdanor.app.JmAppProxy
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.CountdownFormatter
import com.meltatix.utils.NetworkUtils
import logging.Logger2

/**
 * Takes the inflater used for page layouts and a context used for connectivity checks, string
 * resources and routing.
 */
class JmTaskPagerAdapter(var inflate: LayoutInflater, private val context: Context) : PagerAdapter() {

    /**
     * Backing list for the pages; null counts as zero pages, and after replacing or changing it
     * the owner must call notifyDataSetChanged so ViewPager re-queries count and pages.
     */
    var data: MutableList<TaskItemViewBean>? = null


    /**
     * Reporting POSITION_NONE for every page makes ViewPager destroy and re-instantiate all pages
     * on each notifyDataSetChanged, so edits to data always show.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Assumes the object is the page view returned by instantiateItem; any exception during
     * removal is printed and swallowed.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            container.removeView(`object` as View)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCount(): Int {
        return if (data != null) data!!.size else 0
    }

    /**
     * Pages are tagged with their Integer position, so if the container still has a child with
     * that tag it is rebound instead of being inflated and added again; the returned view is the
     * key that isViewFromObject compares by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = container.findViewWithTag<View>(position)
        if (view == null) {
            view = inflate.inflate(R.layout.zone_task_item, container, false)
            view.tag = position
            container.addView(view)
        }
        val stepView = view.findViewById<StepView>(R.id.step)
        val taskTitle: TextView = view.findViewById(R.id.tv_name)
        val levelLine = view.findViewById<View>(R.id.background)
        val updateTime: TextView = view.findViewById(R.id.tv_time)
        val taskStatus: TextView = view.findViewById(R.id.tv_stats)
        val actionContent: TextView = view.findViewById(R.id.tv_content)
        // Nothing is bound when data is null; an index past the end of the list throws.
        data?.get(position)?.let { taskVo ->
            taskTitle.text = taskVo.taskTitle
            updateTime.text = taskVo.updateTime
            taskStatus.text = taskVo.statusText

            context.let {
                // Countdown text is only written when both timestamps are present; otherwise, or
                // when parsing fails, actionContent keeps whatever text the reused view already
                // had.
                if (!TextUtils.isEmpty(taskVo.deadLine)&&!TextUtils.isEmpty(taskVo.serverTime)){
                    try {
                        // Both values are parsed as Long, so a non-numeric string throws
                        // NumberFormatException, which is caught below and logged.
                        val nowTimeSecond = taskVo.serverTime!!.toLong()
                        val deadLineLong = taskVo.deadLine!!.toLong()
                        // Equal values count as expired, e.g. serverTime 500 and deadLine 500 show
                        // the expired label; only a strictly later deadline gets a formatted
                        // remaining time.
                        if (nowTimeSecond >= deadLineLong){
                            actionContent.text = "已过期"
                        }else {
                            val remainingTime = CountdownFormatter.formatRemainingTime(deadLineLong, nowTimeSecond)
                            actionContent.text = "还剩 $remainingTime 截止"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger2.logInfo("时间格式错误",e)
                    }
                }
            }

            val levelRed = taskTitle.context.resources.getColor(R.color.jm_ui_c_fe0000)
            val levelWhite = taskTitle.context.resources.getColor(R.color.jmui_c_FFFFFF)
            // Importance string 0 gets the level-one background with a red title and a matching
            // red shadow, 1 gets the level-two background in white, and any other value, including
            // null, gets the level-three background in white.
            when (taskVo.taskImportance) {
                "0" -> {
                    levelLine.setBackgroundResource(R.drawable.bg_task_level_one)
                    taskTitle.setTextColor(levelRed)
                    taskTitle.setShadowLayer(1.0f, 0.0f, 0.0f, levelRed)
                }
                "1" -> {
                    levelLine.setBackgroundResource(R.drawable.bg_task_level_two)
                    taskTitle.setTextColor(levelWhite)
                    taskTitle.setShadowLayer(1.0f, 0.0f, 0.0f, levelWhite)
                }
                else -> {
                    levelLine.setBackgroundResource(R.drawable.bg_task_level_three)
                    taskTitle.setTextColor(levelWhite)
                    taskTitle.setShadowLayer(1.0f, 0.0f, 0.0f, levelWhite)
                }
            }


            // Runs after the status text is set above, so its pending label can replace
            // statusText.
            setStatusColor(taskVo, taskStatus)
            val stepList = arrayListOf<Step>()

            // stage of the previous node, used to detect skipped stages
            var beforeOrderNo = 0
            // Each step is marked first for index 0 and marked as a gap when its stage jumps by
            // more than one from the previous node; stages 1, 2, 4 flag only the third node, and
            // because the counter starts at 0 a first node at stage 2 is also flagged.
            taskVo.nodes.forEachIndexed { index, node ->
                stepList.add(
                    Step(
                        node.nodeName,
                        mapStat(node.status),
                        index == 0,
                        node.stage - beforeOrderNo > 1
                    )
                )
                beforeOrderNo = node.stage
            }
            stepView.setSteps(stepList)
            // Set on every bind so that a reused page opens the task it now shows.
            view.setOnClickListener {
                onItemClick(taskVo, it)
            }
        }
        return view
    }

    /**
     * Without any network connection only a failure toast is shown; otherwise the task link and
     * app parameters go to the router with a click record holding the task id, update time, a
     * fixed pending state, and the current node id and name joined by an underscore.
     */
    private fun onItemClick(
        taskVo: TaskItemViewBean,
        it: View
    ) {
        if (!NetworkUtils.isAnyNetworkConnected(context)) {
            ToastUtils2.showToast(
                JmAppProxy.getInstance().application,
                R.drawable.icon_fail,
                context.resources.getString(R.string.no_net_tip)
            )
        } else {
            val trackRecord = MutualRecord.newBuilder().run {
                setClickId("JM_ToduTasksCard_Click")
                setClickParams(
                    TrackParam.of("Tasks_ID", taskVo.taskId),
                    TrackParam.of("Tasks_Time", taskVo.updateTime),
                    TrackParam.of("Tasks_State", "待处理"),
                    TrackParam.of("Tasks_Node", "${taskVo.currentNodeId}_${taskVo.currentNodeName}")
                )
                setIdentification("Workstation_VisualizationPopup")
                setPageId("Workstation")
                build()
            }
            MutualRouter.openWithParams(
                context,
                taskVo.mutualLinkId, taskVo.appParam,
                trackRecord
            )
        }
    }


    /**
     * Node status -1 and 2 map to error, 0 to current and 1 to done; 3 and any unlisted code fall
     * back to normal.
     */
    private fun mapStat(itemStatus: Int): Stat {
        var itemState: Stat = Stat.STAT_NORMAL
        when (itemStatus) {
            -1, 2 -> {
                itemState = Stat.STAT_ERROR
            }
            0 -> {
                itemState = Stat.STAT_CURRENT
            }
            1 -> {
                itemState = Stat.STAT_DONE
            }
            3 -> {
                itemState = Stat.STAT_NORMAL
            }
        }
        return itemState
    }

    /**
     * Colours the status text by task status; status 0 with needHandle is the only case that also
     * replaces the text, using the pending label, and unlisted statuses get the same dark colour
     * as status 0 without needHandle.
     */
    private fun setStatusColor(
        taskVo: TaskItemViewBean,
        taskStatus: TextView
    ) {
        when (taskVo.status) {
            -1 -> taskStatus.setTextColor(ContextCompat.getColor(taskStatus.context, R.color.jm_ui_c_B35300))
            0 -> {
                if (taskVo.needHandle) {
                    taskStatus.text = "待处理"
                    taskStatus.setTextColor(ContextCompat.getColor(taskStatus.context, R.color.jm_ui_c_E48925))
                } else {

                    taskStatus.setTextColor(ContextCompat.getColor(taskStatus.context, R.color.jmui_c_2b2b2b))
                }
            }
            1 -> taskStatus.setTextColor(ContextCompat.getColor(taskStatus.context, R.color.jm_ui_c_64B8FF))
            2 -> taskStatus.setTextColor(ContextCompat.getColor(taskStatus.context, R.color.jmui_c_FDD0A2))
            else -> taskStatus.setTextColor(ContextCompat.getColor(taskStatus.context, R.color.jmui_c_2b2b2b))
        }
    }

    /**
     * Identity check, which holds because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
