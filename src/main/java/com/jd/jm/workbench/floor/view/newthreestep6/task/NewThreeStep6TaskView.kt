/*
 * Hosts a vertical task list inside a constraint layout and hands everything on to one adapter.
 * Callers pass task data, tracking data and three callbacks, which are all stored on the adapter,
 * and can ask for a single row to be redrawn.
 */
package com.jd.jm.workbench.floor.view.newthreestep6.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jd.jm.workbench.databinding.NewThreeStepTaskView6Binding
import com.jd.jm.workbench.entity.NodeTaskEntityBean6
import com.jd.jm.workbench.entity.TrackData

/**
 * 工作台三段式模板6 任务View
 *
 */
class NewThreeStep6TaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val taskAdapter = NewThreeStep6TaskAdapter()

    private var binding: NewThreeStepTaskView6Binding? = null

    init {
        // Inflating with this view as parent attaches the layout to it. The list gets a vertical
        // linear layout and the shared adapter.
        binding = NewThreeStepTaskView6Binding.inflate(LayoutInflater.from(context), this)?.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = taskAdapter
        }
    }

    fun refreshItem(position: Int) {
        taskAdapter.notifyItemChanged(position)
    }

    fun setBuildRelationHandler(handler: () -> Unit) {
        taskAdapter.onTaskFinished = handler
    }

    fun setCustomBtnHandler(handler: (position: Int) -> Unit) {
        taskAdapter.onNodeAction = handler
    }

    fun setRightsClaimData(handler: (path: String, taskId: Int) -> Unit) {
        taskAdapter.onRightsSelected = handler
    }

    fun setTaskData(data: List<NodeTaskEntityBean6>) {
        // Null entries are dropped, and a new mutable list is given to the adapter.
        taskAdapter.setNewInstance(data.filterNotNull().toMutableList())
    }

    fun setTrackData(trackData: TrackData) {
        taskAdapter.trackData = trackData
    }
}
