/*
 * Binds each sub-task entry to a card row with its title, description and an action button, then
 * reports an exposure event for that row. The button's colours depend on the entry's btnStyle. The
 * init block registers the button as a child click target, so taps on it reach the adapter's
 * child-click listener. Tracking only happens while the mutable trackData is set.
 */
package com.jd.jm.workbench.floor.view.newthreestep6.task

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean6
import com.jd.jm.workbench.entity.TrackData
import com.obdanor.databinding.ViewBackgroundHelper
import com.meltatix.account.AccountHelper

/**
 * trackData can be replaced after construction; while it or its expoTracker is null, rows bind
 * without sending exposure events.
 */
class NewThreeStep6NodeOneSubTaskAdapter(var trackData: TrackData? = null) :
    BaseQuickAdapter<NodeTaskEntityItemBean6, BaseViewHolder>(R.layout.new_three_step6_node_one_sub_task_item) {

    init {
        addChildClickViewIds(R.id.tvTaskBtn)
    }
    /**
     * The exposure payload sends grow_task_id 0 when taskId is null or not an integer (e.g.
     * "12a"), and the phase "common" when phaseId is null.
     */
    override fun convert(holder: BaseViewHolder, item: NodeTaskEntityItemBean6) {

        item?.let {
            holder.setText(R.id.tvTaskTitle, it.taskTitle)
            holder.setText(R.id.tvTaskTxt, it.taskDesc)
            // Bringing ViewBackgroundHelper into scope makes its applyBackground extension
            // callable on the views below.
            with(ViewBackgroundHelper) {
                holder.getView<View>(R.id.tvCardTask).applyBackground(
                    solidColor = R.color.main_white
                )

                val btnView = holder.getView<TextView>(R.id.tvTaskBtn)
                btnView.text = it.btnText
                // A btnStyle of 0 gives a filled button with white text; any other value gives an
                // outlined button whose text and stroke share task_btn_color.
                if (it.btnStyle == 0) {
                    btnView.setTextColor(Color.WHITE)
                    btnView.applyBackground(
                        solidColor = R.color.task_btn_color
                    )
                } else {
                    btnView.setTextColor(btnView.context.resources.getColor(R.color.task_btn_color))
                    btnView.applyBackground(strokeWidth = R.dimen.newthreestep_stroke_width, strokeColor = R.color.task_btn_color)
                }
            }

            // exposure tracking for this task item
            trackData?.expoTracker?.trackExposure(
                holder.itemView,
                "new_vender_task_exposure",
                "new_vender_task_exposure",
                System.currentTimeMillis().toString(),
                -1,
                mapOf(
                    "businessFieldCode" to AccountHelper.getUserInfoService()?.belongType.orEmpty(),
                    "shopPlatform" to "App",
                    "grow_task_id" to (it.taskId?.toIntOrNull() ?: 0),
                    "new_vender_phase" to (trackData?.phaseId
                        ?: "common")
                )
            )
        }
    }
}
