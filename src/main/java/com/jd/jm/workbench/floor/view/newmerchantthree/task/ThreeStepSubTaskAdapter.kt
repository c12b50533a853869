package com.jd.jm.workbench.floor.view.newmerchantthree.task

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.TaskDataItemBean
import com.jd.jm.workbench.entity.TrackData

/**
 * The sub-tasks of a three-step merchant task, one row each (title, description, button text); a tap
 * on a row goes to the item child click listener that [ThreeStepTaskAdapter] sets.
 */
class ThreeStepSubTaskAdapter(val trackData: TrackData?) :
    BaseQuickAdapter<TaskDataItemBean, BaseViewHolder>(R.layout.item_three_step_merchant_sub_task) {

    init {
        addChildClickViewIds(R.id.wrapper)
    }

    override fun convert(holder: BaseViewHolder, item: TaskDataItemBean) {
        holder.setText(R.id.label, item.taskTitle)
        holder.setText(R.id.detail_text, item.taskDesc)
        holder.setText(R.id.value_text, item.btnText)
    }
}
