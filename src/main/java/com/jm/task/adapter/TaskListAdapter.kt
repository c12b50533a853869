/*
 * Binds task list rows for a paged list with load-more support. Each JmTaskListItemViewBean fills
 * a title, update time, status, description, an importance icon, a remaining-time label and a step
 * strip. convert sets every view on each bind, so recycled rows carry nothing over. It calls
 * applyStatusStyle after writing statusText so that the style step can overwrite that text.
 */
package com.jm.task.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.task.bean.JmTaskListItemViewBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.task.R
import com.jm.ui.view.StepView
import com.obdanor.util.CountdownFormatter

class TaskListAdapter : BaseQuickAdapter<JmTaskListItemViewBean, BaseViewHolder>(
    R.layout.jm_task_item, null
), LoadMoreModule {


    /**
     * Colors the status label by code. Status 0 with needHandle true replaces the text with the
     * pending label in the theme color, and status 0 otherwise stays grey with its given text.
     * Statuses 1 and 2 are green, -1 is the red tone, and anything else, null included, is grey.
     */
    private fun applyStatusStyle(status: Int?, needHandle: Boolean?, v: TextView) {
        when (status) {
            0 -> {
                if (needHandle ?: false) {
                    v.setText("待处理")
                    v.setTextColor(ContextCompat.getColor(v.context, R.color.jmui_theme_color))
                } else {
                    v.setTextColor(ContextCompat.getColor(v.context, R.color.c555555))
                }
            }
            1, 2 -> v.setTextColor(
                ContextCompat.getColor(
                    v.context,
                    R.color.task_status_green
                )
            )
            -1 -> v.setTextColor(ContextCompat.getColor(v.context, R.color.cFF553D))
            else -> v.setTextColor(ContextCompat.getColor(v.context, R.color.c555555))
        }
    }

    override fun convert(holder: BaseViewHolder, item: JmTaskListItemViewBean) {
        val title = holder.getView<TextView>(R.id.title_text)
        val date = holder.getView<TextView>(R.id.date_text)
        val status = holder.getView<TextView>(R.id.status_text)
        val content = holder.getView<TextView>(R.id.content_text)
        val level = holder.getView<ImageView>(R.id.level_image)
        val remain = holder.getView<TextView>(R.id.count_text)
        val mStepView = holder.getView<StepView>(R.id.step)


        // The countdown needs both timestamps. They are parsed as Long, and a non-numeric value
        // hides the label through the catch instead of failing the bind.
        if (!TextUtils.isEmpty(item.deadLine) && !TextUtils.isEmpty(item.serverTime)) {
            remain.setVisibility(View.VISIBLE)
            try {
                val serverTime = item.serverTime?.toLong() ?: 0L
                val deadLine = item.deadLine?.toLong() ?: 0L
                // Equal times count as expired: deadLine "5000" with serverTime "5000" shows the
                // expired text, while serverTime "4000" shows the remaining time that
                // CountdownFormatter builds from both values.
                if (serverTime >= deadLine) {
                    remain.setText("已过期")
                } else {
                    remain.setText("还剩 " + CountdownFormatter.formatRemainingTime(deadLine, serverTime) + " 截止")
                }
            } catch (e: Exception) {
                remain.setVisibility(View.GONE)
            }
        } else {
            remain.setVisibility(View.GONE)
        }
        title.text = item.taskTitle
        date.text = item.updateTime
        status.text = item.statusText
        // Must run after the text assignment above, because the pending case for status 0
        // overwrites that text.
        applyStatusStyle(item.status, item.needHandle, status)
        content.text = item.taskDesc

        // Importance arrives as a string; only "0" and "1" show an icon, and every other value,
        // null included, hides it.
        when (item.taskImportance) {
            "0" -> {
                level.setImageResource(R.drawable.level_icon_normal)
                level.setVisibility(View.VISIBLE)
            }
            "1" -> {
                level.setImageResource(R.drawable.level_icon_standstill)
                level.setVisibility(View.VISIBLE)
            }
            else -> {
                level.setImageResource(R.color.mark_icon_red)
                level.setVisibility(View.GONE)
            }
        }

        mStepView.setSteps(item.steps)
    }
}
