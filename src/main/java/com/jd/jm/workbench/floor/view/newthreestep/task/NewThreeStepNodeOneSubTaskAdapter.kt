/*
 * Binds each non-null task item into a list row: it sets the title and description, gives the row
 * an outlined background, and styles the button according to btnStyle. If trackData is set, it
 * then reports an exposure event for the row. Taps on the button are not handled here. They reach
 * the host through the base adapter's child-click listener, for the id registered in init.
 */
package com.jd.jm.workbench.floor.view.newthreestep.task

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean
import com.jd.jm.workbench.entity.TrackData
import com.obdanor.databinding.ViewBackgroundHelper
import com.meltatix.account.AccountHelper2

class NewThreeStepNodeOneSubTaskAdapter(
    var trackData: TrackData? = null
): BaseQuickAdapter<NodeTaskEntityItemBean?, BaseViewHolder>(R.layout.item_new_three_step_node_one_sub_task) {

    init {
        // Registering this id sends taps on the button to the adapter's child-click listener, so
        // the host decides what a tap does.
        addChildClickViewIds(R.id.tv_node_one_task_btn)
    }

    override fun convert(holder: BaseViewHolder, item: NodeTaskEntityItemBean?) {
        // A null item binds nothing and sends no exposure event.
        if (item == null) {
            return
        }

        holder.setText(R.id.tv_node_one_task_title, item.taskTitle)
        holder.setText(R.id.tv_node_one_task_desc,item.taskDesc)

        with(ViewBackgroundHelper) {
            holder.getView<View>(R.id.bg_state).applyBackground(strokeWidth = R.dimen.newthreestep_stroke_width, strokeColor = R.color.color_aa6c44, solidColor = R.color.transparent)
        }

        val tvLine2 = holder.getView<TextView>(R.id.tv_node_one_task_btn)
        tvLine2.text = item.btnText
        // A btnStyle of 0 gives a filled button with white text. Any other value gives an
        // outline-only button with text in the description color. Each branch sets both the text
        // color and the background, so a reused row does not keep the other style.
        if (item.btnStyle == 0) {
            tvLine2.setTextColor(Color.WHITE)
            with(ViewBackgroundHelper) {
                tvLine2.applyBackground(strokeWidth = R.dimen.newthreestep_stroke_width, strokeColor = R.color.color_aa6c44, solidColor = R.color.description)
            }
        } else {
            tvLine2.setTextColor(tvLine2.context.resources.getColor(R.color.description))
            with(ViewBackgroundHelper) {
                tvLine2.applyBackground(strokeWidth = R.dimen.newthreestep_stroke_width, strokeColor = R.color.color_aa6c44)
            }
        }


        // A taskId that is missing or not numeric is reported as 0. A missing phaseId is reported
        // as "common". A missing belongType is reported as an empty string.
        trackData?.let {
            it.expoTracker?.trackExposure(
                holder.itemView,
                "new_vender_task_exposure",
                "new_vender_task_exposure",
                System.currentTimeMillis().toString(),
                -1,
                mapOf(
                    "businessFieldCode" to (AccountHelper2.getLoginHelper()?.belongType ?: ""),
                    "shopPlatform" to "App",
                    "grow_task_id" to (item.taskId?.toIntOrNull()?:0),
                    "new_vender_phase" to (trackData?.phaseId?:"common")
                )
            )
        }
    }
}
