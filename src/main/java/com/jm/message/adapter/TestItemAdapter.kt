/*
 * Lists guidance manual entries, each showing its setName, a highlight for the selected row and a
 * status text derived from setCode and its enabled fields. selectedPosition is compared against
 * each holder's binding position, so moving the highlight needs the caller to set the position and
 * then refresh the affected rows. Payload binds redraw only the status text through
 * bindStatusText, the same routine the full bind uses, so both paths show identical status.
 */
package com.jm.message.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.message.R
import com.jm.message.entity.MessageGuidanceManualEntity
import com.jm.message.ui.act.JMNewMsgReminderSettingActivity
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.util.ResourceHelperHolder

class TestItemAdapter :
    BaseQuickAdapter<MessageGuidanceManualEntity?, BaseViewHolder>(R.layout.item_test_layout) {

    /**
     * -1 is the initial value, so no row is highlighted until a position is set.
     */
    private var selectedPosition = -1

    /**
     * This only stores the value; nothing is redrawn until rows are rebound.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: MessageGuidanceManualEntity?) {
        val adapterPosition = holder.bindingAdapterPosition
        holder.setText(R.id.tv_item_name, item?.setName)
        holder.setTextColorRes(
            R.id.tv_item_name, if (adapterPosition == selectedPosition) {
                R.color.color_ff006cfa
            } else {
                R.color.color_ff3b3b3d
            }
        )
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item_layout)
        // Selected rows get a stroked outline in the same blue as their text, while other rows get
        // a plain fill with the same corner radius.
        if (adapterPosition == selectedPosition) {
            ViewBackgroundHelper.applyBackground(
                clItem,
                roundRadius = 2131165682,
                backgroundColor = R.color.color_fff2f6ff,
                strokeWidth = 2131165665,
                strokeColor = R.color.color_ff006cfa
            )
        } else {
            ViewBackgroundHelper.applyBackground(
                clItem,
                roundRadius = 2131165682,
                backgroundColor = R.color.color_fff6f6f6
            )
        }
        val tvStatus = holder.getView<TextView>(R.id.tv_item_status)
        bindStatusText(tvStatus, item)
    }

    override fun convert(
        holder: BaseViewHolder, item: MessageGuidanceManualEntity?, payloads: List<Any>
    ) {
        // This is a partial refresh: the name, text color and background keep their previous
        // binding.
        holder.getView<TextView>(R.id.tv_item_status).run {
            this@TestItemAdapter.bindStatusText(this, item)
        }
    }

    private fun bindStatusText(view: TextView, item: MessageGuidanceManualEntity?) {
        // Unsupported codes get empty text and keep whatever color the view already had.
        val isItemOpen = JMNewMsgReminderSettingActivity.isItemSupported(item?.setCode)
        if (!isItemOpen) {
            view.text = ""
            return
        }
        // app_ringing uses the three-state enableStatus instead of isEnable. A null status counts
        // as 0, and a value outside 0..2 leaves both text and color unchanged.
        if (item?.setCode == "app_ringing") {
            val nResult = item.enableStatus ?: 0
            when (nResult) {
                0 -> {
                    view.text = "未开启"
                    view.setTextColor(ResourceHelperHolder.helper.getColor(R.color.color_ff999999))
                }

                1 -> {
                    view.text = "已开启"
                    view.setTextColor(ResourceHelperHolder.helper.getColor(2131101032))
                }

                2 -> {
                    view.text = "部分未开启"
                    view.setTextColor(ResourceHelperHolder.helper.getColor(R.color.color_ff999999))
                }
            }
            return
        }
        val isOpen = item?.isEnable ?: false
        // ai_notification_control words the state in reverse: enabled shows "已关闭" and disabled
        // shows "未关闭".
        view.text = if (item?.setCode == "ai_notification_control") {
            if (isOpen) "已关闭" else "未关闭"
        } else {
            if (isOpen) "已开启" else "未开启"
        }
        // For these two codes the color mapping is inverted, so enabled is grey and disabled gets
        // the other color; for example, powerSave enabled shows "已开启" in grey.
        if (item?.setCode == "powerSave" || item?.setCode == "no_disturb_focus_set") {
            // item is non-null here because its setCode has just matched a non-null string.
            val textColorRes = if (item.isEnable) {
                R.color.color_ff999999 // 深灰色
            } else {
                2131101032
            }
            view.setTextColor(ResourceHelperHolder.helper.getColor(textColorRes))
        } else {
            val textColorRes = if (isOpen) {
                2131101032 // 开启状态
            } else {
                R.color.color_ff999999 // 深灰色 关闭状态
            }
            view.setTextColor(ResourceHelperHolder.helper.getColor(textColorRes))
        }
    }
}
