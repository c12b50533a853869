/*
 * A newer step header that loads its stage icon from the entity's image URL. It then styles the
 * title as selected or unselected. Selection is not set from outside: setData works it out from
 * the step status, and each call starts a new image load. The selected flag is recorded but not
 * read again in this class.
 */
package com.jd.jm.workbench.floor.view.newshop

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.NewShopProcessEntity
import com.jd.jm.workbench.entity.NewShopTaskStepsStatus

class StepTitleViewNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconView : ImageView
    private val titleView : TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.workbench_item_new_shop_process_title_new, this, true)
        iconView = view.findViewById(R.id.iv_step_new_icon)
        titleView = view.findViewById(R.id.tv_step_new_title)
    }

    private var selected = false
    private var processEntity:NewShopProcessEntity? = null

    private fun applyStepStyle(selected: Boolean) {
        this.selected = selected
        processEntity?.let {
            // Loading into iconView through Glide replaces any request already running for that
            // view. Repeated setData calls therefore show only the latest stageImgUrl.
            Glide.with(context).load(it.stageImgUrl).into(iconView)
            if (!selected) {
                titleView.setTextColor(context.getColor(R.color.jm_greyscale_333333))
                titleView.setBackgroundResource(R.drawable.workbench_new_shop_three_step_step_bg_no_select)
            } else {
                titleView.setTextColor(Color.parseColor("#6073AA"))
                titleView.setBackgroundResource(R.drawable.workbench_new_shop_three_step_step_bg_select)
            }
        }
    }

    fun setData(step: NewShopProcessEntity) {
        processEntity = step
        titleView.text = step.title
        // Only IN_PROGRESS and PENDING count as selected. A PENDING step gets the #6073AA text and
        // the selected background. Any other status, including a finished one, gets grey text.
        applyStepStyle(step.stepStatus == NewShopTaskStepsStatus.IN_PROGRESS ||
                step.stepStatus == NewShopTaskStepsStatus.PENDING)
    }
}
