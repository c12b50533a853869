/*
 * Shows a titled step-task card: a white, padded layout whose inflated content has rounded bottom
 * corners and a vertical list backed by one StepTaskAdapter. The setters only forward to that
 * adapter. trackData is read at bind time, so rows bound before setTrackData is called send no
 * exposure through it.
 */
package com.jd.jm.workbench.floor.view.newmerchant.task

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.LayoutMerchantStepTaskBinding
import com.jd.jm.workbench.entity.TaskViewBean
import com.jd.jm.workbench.entity.TrackData
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper.applyBackground
import com.obdanor.util.setTextStroke

class StepTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val taskAdapter = StepTaskAdapter()
    private val binding: LayoutMerchantStepTaskBinding

    init {
        setPadding(
            DensityUtils.dp2px(context, 12f), DensityUtils.dp2px(context, 16f),
            DensityUtils.dp2px(context, 12f), DensityUtils.dp2px(context, 8f)
        )
        setBackgroundColor(Color.WHITE)
        // Passing this as the parent attaches the inflated layout directly to the view.
        binding = LayoutMerchantStepTaskBinding.inflate(LayoutInflater.from(context), this)
        binding.root.applyBackground(
            bottomLeftRadius = R.dimen.newmerchant_step_task_corner,
            bottomRightRadius = R.dimen.newmerchant_step_task_corner,
        )
        binding.tvTask.setTextStroke(1.1f)
        binding.taskList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = taskAdapter
        }
    }

    /**
     * The handler receives 1 when a row whose btnType is 2 is clicked.
     */
    fun setCustomBtnHandler(handler: ((Int) -> Unit)) {
        taskAdapter.customBtnHandler = handler
    }


    /**
     * Replaces the whole list with a copy of taskList, so later additions or removals on the
     * bean's list do not reach the adapter.
     */
    fun setTaskData(data: TaskViewBean) {
        binding.tvTask.text = data.title
        taskAdapter.setNewInstance(data.taskList.toMutableList())
    }

    fun setTrackData(trackData: TrackData) {
        taskAdapter.trackData = trackData
    }

    companion object {
        const val defaultStyle = 1
    }
}
