/*
 * Renders guidance-manual cards, each with a title, a horizontally paged list of steps with a dot
 * indicator, and up to two action buttons. Attaching to the list prepares a 14sp measuring
 * TextView and the step text width. Each full bind measures the longest step description in lines,
 * so that a new GuidanceManualStepAdapter can give every step card the same height. Paging and
 * indicator sync are wired once per holder, and a payload bind only restyles the buttons.
 */
package com.jm.message.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.message.R
import com.jm.message.entity.GuidanceManualEntity
import com.jm.message.entity.MessageGuidanceManualEntity
import com.jm.message.ui.act.JMNewMsgReminderSettingActivity
import com.jm.ui.indicator.JmIndicator
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.BindingAdapter
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.util.ResourceHelperHolder
import com.obdanor.util.TextLineCounter

class GuidanceManualAdapter :
    BaseQuickAdapter<MessageGuidanceManualEntity?, BaseViewHolder>(R.layout.msg_item_guidance_manual_msg) {

    /**
     * Off-screen TextView used only to count wrapped lines; while it is null, measuring yields 0.
     */
    private var measureView: TextView? = null
    private var textWidth: Int = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        measureView = TextView(context).apply { textSize = 14f }
        // Matches the 17/25 card width used by GuidanceManualStepAdapter, minus 22dp; e.g. a
        // 1080px screen at density 3 gives 734 - 66 = 668px.
        textWidth = (DensityUtils.getScreenWidth(context) * 17 / 25) - DensityUtils.dip2px(context, 22f)
    }

    override fun convert(holder: BaseViewHolder, item: MessageGuidanceManualEntity?) {
        holder.setText(R.id.title, item?.setName)
        val btnLeft = holder.getView<TextView>(R.id.btnLeft)
        val btnRight = holder.getView<TextView>(R.id.btnRight)
        ViewBackgroundHelper.applyBackground(
            btnRight,
            radius = R.dimen.guidance_button_radius,
            strokeWidth = R.dimen.guidance_button_stroke_width,
            strokeColor = R.color.guidance_button_stroke
        )
        val indicator = holder.getView<JmIndicator>(R.id.indicator)
        val rvList = holder.getView<RecyclerView>(R.id.rvList)

        // Measured first because the line count is a constructor argument that sizes each step's
        // text view when its holder is created.
        val maxLines = measureMaxDescHeight(item?.guidanceManualInfoList)
        val stepAdapter = GuidanceManualStepAdapter(maxLines)
        rvList.adapter = stepAdapter
        stepAdapter.setList(item?.guidanceManualInfoList)
        bindButtons(btnLeft, item, btnRight)
        // The indicator restarts at page 0 with one dot per step; a null list gives 0 dots.
        indicator.initIndicator(item?.guidanceManualInfoList?.size ?: 0, 0)
    }

    private fun measureMaxDescHeight(list: List<GuidanceManualEntity>?): Int {
        // Yields the largest wrapped line count among step descriptions, or 0 for a null or empty
        // list or before attachment; a null desc counts as empty text.
        if (list.isNullOrEmpty() || textWidth == 0) return 0
        var maxLines = 0
        measureView?.let { tv ->
            list.forEach { step ->
                val lines = TextLineCounter.countLines(step.desc ?: "", tv, textWidth)
                if (lines > maxLines) maxLines = lines
            }
        }
        return maxLines
    }

    /**
     * Primary buttons get white text on a filled background; other buttons get gray text on an
     * outline with the same radius.
     */
    private fun applyButtonStyle(button: TextView, isPrimary: Boolean) {
        if (isPrimary) {
            button.setTextColor(ResourceHelperHolder.getHelper().getColor(R.color.color_ffffff))
            ViewBackgroundHelper.applyBackground(
                button,
                radius = R.dimen.guidance_button_radius,
                bg = R.color.guidance_button_primary_bg
            )
        } else {
            button.setTextColor(ResourceHelperHolder.getHelper().getColor(R.color.jm_text_color_666))
            ViewBackgroundHelper.applyBackground(
                button,
                radius = R.dimen.guidance_button_radius,
                strokeWidth = R.dimen.guidance_button_stroke_width,
                strokeColor = R.color.guidance_button_stroke
            )
        }
    }

    private fun bindButtons(
        leftButton: TextView,
        item: MessageGuidanceManualEntity?,
        rightButton: TextView
    ) {
        // The right button is hidden at the start of every bind; the left one shows only when
        // manualButtonList has entries.
        rightButton.visibility = View.GONE
        BindingAdapter.setVisible(leftButton, isShow = !item?.manualButtonList.isNullOrEmpty())

        if (!JMNewMsgReminderSettingActivity.isSwitchSetting(item?.setCode)) {
            applyButtonStyle(leftButton, true)
            leftButton.text = item?.buttonMap?.get("0")
            return
        }

        // These two codes use the reverse mapping: primary when enabled, key "0" when enabled and
        // "1" when disabled.
        if (item?.setCode == "powerSave" ||
            item?.setCode == "no_disturb_focus_set"
        ) {
            applyButtonStyle(leftButton, item.isEnable)
            leftButton.text = item.buttonMap?.get(if (!item.isEnable) "1" else "0")
        } else {
            // Other switch codes are primary while disabled and show key "1" when enabled, "0"
            // otherwise.
            applyButtonStyle(leftButton, item?.isEnable == false)
            leftButton.text = item?.buttonMap?.get(if (item.isEnable) "1" else "0")
        }

        if (item?.setCode == "ai_notification_control") {
            rightButton.visibility = if (!item.isEnable) View.VISIBLE else View.GONE
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val indicator = viewHolder.getView<JmIndicator>(R.id.indicator)
        val rvList = viewHolder.getView<RecyclerView>(R.id.rvList)
        // Done per holder, not in convert, because holders are rebound often and attaching a
        // second snap helper to one RecyclerView throws.
        PagerSnapHelper().attachToRecyclerView(rvList)
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Waiting for idle lets the snap finish first; -1 means no page is fully visible,
                // so the indicator keeps its state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val firstVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstVisibleItemPosition > -1) {
                        indicator.setCurrent(firstVisibleItemPosition)
                    }
                }
            }
        })
    }

    /**
     * Payload updates re-run only bindButtons, leaving the step list and indicator as they are.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MessageGuidanceManualEntity?,
        payloads: List<Any>
    ) = bindButtons(
        leftButton = holder.getView(R.id.btnLeft),
        item = item,
        rightButton = holder.getView(R.id.btnRight)
    )
}
