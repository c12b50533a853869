/*
 * Builds ViewPager pages for to-do tasks from TaskItemViewBean items. Each page shows a title, an
 * urgency tag whose text and border color follow taskImportance, and a line that combines urgency
 * with the remaining time or an expiry notice. instantiateItem reuses a child tagged with its
 * position or inflates workstation_todo_layout_item, fills it, and installs a click handler. That
 * handler checks connectivity, builds a MutualRecord tracking record and opens the task through
 * MutualRouter. data is a plain property, so callers call notifyDataSetChanged after replacing it,
 * and POSITION_NONE then rebuilds every page.
 */
package com.jd.jm.cbench.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.TaskItemViewBean
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.TrackParam
import com.obdanor.app.JmAppProxy
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.CountdownFormatter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.NetworkUtils
import logging.Logger2

@StabilityInferred(parameters = 0)
class JmCTaskPagerAdapter(inflate: LayoutInflater, private val context: Context) : PagerAdapter() {

    var inflater: LayoutInflater

    /**
     * A null list means no pages, because getCount answers 0.
     */
    var data: List<TaskItemViewBean>? = null

    init {
        this.inflater = inflate
    }

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            container.removeView(`object` as View)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pages are looked up by their Int position tag, so binding a position again reuses its
        // existing view instead of inflating a second one.
        var view = container.findViewWithTag<View>(position)
        if (view == null) {
            view = inflater.inflate(com.jd.jm.workbench.floor.R.layout.workstation_todo_layout_item, container, false)
            view.tag = position
            container.addView(view)
        }
        val todoStateTv: TextView = view.findViewById(com.jd.jm.workbench.floor.R.id.tv_tag)
        val todoTitleTv: TextView = view.findViewById(com.jd.jm.workbench.floor.R.id.tv_title)
        todoTitleTv.setTextStroke(0.75F)
        val limitTimeTv: TextView = view.findViewById(com.jd.jm.workbench.floor.R.id.tv_subtitle)
        data?.get(position)?.let {
            todoTitleTv.text = it.taskTitle
            // taskImportance "0" and "1" select the two urgent colors and labels; any other value,
            // including null, falls to the default.
            val colorResId = when (it.taskImportance) {
                "0" -> R.color.color_F34A4A
                "1" -> R.color.color_FFBE2D
                else -> R.color.color_666666
            }
            val color = ContextCompat.getColor(context, colorResId)
            todoStateTv.setTextColor(color)
            // This converts 1dp to pixels with rounding: at density 3.0, 1 × 3.0 + 0.5 = 3.5
            // truncates to 3px; at density 1.5 it gives 2.0, so 2px.
            val strokeWidthPx = (1f * this.context.resources.displayMetrics.density + 0.5f).toInt()
            // mutate gives this view its own drawable state, so changing the stroke does not
            // recolor other views that share the same background resource.
            var gd = todoStateTv.background as? GradientDrawable?
            if (gd != null) {
                gd = gd.mutate() as? GradientDrawable
            }
            if (gd != null) {
                gd.setStroke(strokeWidthPx, color); todoStateTv.background = gd
            } else {
                // If the background is not a GradientDrawable, the bordered shape resource is
                // applied and the stroke is set on a mutated copy of it; if that is not a
                // GradientDrawable either, the resource background stays unstroked.
                todoStateTv.setBackgroundResource(R.drawable.shape_round_corner_border_1dp)
                var fallback = todoStateTv.background as? GradientDrawable
                if (fallback != null) {
                    fallback = fallback.mutate() as? GradientDrawable
                }
                fallback?.setStroke(strokeWidthPx, color)
                if (fallback != null) {
                    todoStateTv.background = fallback
                }
            }
            // 紧急度格式
            val millValue = when (it.taskImportance) {
                "0" -> context.getString(R.string.very_urgent)
                "1" -> context.getString(R.string.in_an_emergency)
                else -> context.getString(R.string.importance_normal)
            }

            // 紧急度期限
            var expireValue: String? = null
            // serverTime and deadLine are parsed as Long. Before the deadline, the remaining span
            // is formatted and content_remained is appended; otherwise the expired string is used.
            // For example, serverTime "1000" and deadLine "5000" call formatRemainingTime(5000,
            // 1000). A parse failure is logged and leaves expireValue null.
            var isUnderLineLong = false
            if (!TextUtils.isEmpty(it.deadLine) && !TextUtils.isEmpty(it.serverTime)) {
                try {
                    val time = it.serverTime.toLong()
                    val deadTime = it.deadLine.toLong()
                    if (time < deadTime) {
                        expireValue = CountdownFormatter.formatRemainingTime(deadTime, time)
                        isUnderLineLong = true
                    } else {
                        expireValue = context.getString(R.string.has_expired)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger2.logInfo("时间格式错误", e)
                }
            }
            // With no expiry text, the one-argument exigence_desc_2 format shows urgency only;
            // otherwise exigence_desc takes both the urgency and the expiry string.
            val content: String = if (expireValue.isNullOrEmpty()) {
                context.getString(R.string.exigence_desc_2, millValue)
            } else {
                val expireStr =
                    expireValue + (if (isUnderLineLong) context.getString(R.string.content_remained) else "")
                context.getString(R.string.exigence_desc, millValue, expireStr)
            }
            limitTimeTv.text = content
            // 点击事件
            view.setOnClickListener { _ ->
                if (!NetworkUtils.isAnyNetworkConnected(context)) {
                    // Without any network connection, a click only shows a toast and returns, so
                    // no record is built and no route is opened.
                    ToastUtils2.showToast(
                        JmAppProxy.getInstance().application,
                        R.drawable.new_iocn_info_blue,
                        context.resources.getString(R.string.no_net_tip)
                    )
                    return@setOnClickListener
                }
                //埋点
                val builder: MutualRecord.MutualRecordBuilder = MutualRecord.newBuilder()
                builder.setClickId("JM_ToduTasksCard_Click")
                // Tasks_Node joins the node id and name with an underscore, so "3" and "Audit"
                // give "3_Audit"; Tasks_State is always sent as "待处理".
                builder.setClickParams(
                    TrackParam.of("Tasks_ID", it.taskId),
                    TrackParam.of("Tasks_Time", it.updateTime),
                    TrackParam.of("Tasks_State", "待处理"),
                    TrackParam.of("Tasks_Node", it.currentNodeId + "_" + it.currentNodeName)
                )
                builder.setIdentification("Workstation_VisualizationPopup").setPageId("Workstation")

                // The built record travels with the route, together with mutualLinkId and appParam
                // from the clicked task.
                MutualRouter.openWithParams(context, it.mutualLinkId, it.appParam, builder.build())
            }
        }
        return view
    }
}
