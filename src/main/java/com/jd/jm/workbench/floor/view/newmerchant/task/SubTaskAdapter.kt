/*
 * Binds the sub-task cells in a parent row's nested grid: title, tip, a rounded background, and a
 * button styled by btnStyle.
 */
package com.jd.jm.workbench.floor.view.newmerchant.task

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.TaskItemBean
import com.obdanor.databinding.ViewBackgroundHelper.applyBackground

class SubTaskAdapter :
    BaseQuickAdapter<TaskItemBean?, BaseViewHolder>(R.layout.workbench_item_newmerchant_task_sub) {

    init {
        // Registering the button as a child click view lets the parent adapter's child-click
        // listener receive its taps.
        addChildClickViewIds(R.id.tv_sub_btn)
    }

    override fun convert(holder: BaseViewHolder, item: TaskItemBean?) {
        // Null entries are left unbound.
        item ?: return
        holder.setText(R.id.tv_sub_title, item.taskTitle)
        holder.setText(R.id.tv_sub_tip, item.taskTip)
        holder.getView<View>(R.id.ll_sub_step).applyBackground(
            cornerRadius = R.dimen.newmerchant_task_corner,
            solidColor = R.color.newmerchant_task_sub_bg
        )
        val button = holder.getView<TextView>(R.id.tv_sub_btn)
        button.text = item.btnText
        // btnStyle 0 gives white text on solid red; any other value gives red text on a background
        // with only a corner radius set.
        if (item.btnStyle == 0) {
            button.setTextColor(Color.WHITE)
            button.applyBackground(
                cornerRadius = R.dimen.newmerchant_task_corner,
                solidColor = R.color.jmF31F1F
            )
        } else {
            button.setTextColor(
                button.context.resources.getColor(R.color.jmF31F1F)
            )
            button.applyBackground(cornerRadius = R.dimen.newmerchant_task_corner)
        }
    }
}
