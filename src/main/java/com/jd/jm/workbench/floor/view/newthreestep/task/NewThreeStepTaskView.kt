/*
 * Shows a vertical list of task items inside a ConstraintLayout, with one NewThreeStepTaskAdapter
 * holding the data, tracking info and every click callback. The layout is inflated and the list is
 * wired up in init, so the setters below can be called any time after construction. Each setter
 * only stores a value or handler on the adapter, and the adapter decides when it is used.
 */
package com.jd.jm.workbench.floor.view.newthreestep.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jd.jm.workbench.databinding.NewThreeStepTaskView5Binding
import com.jd.jm.workbench.entity.NodeTaskEntityBean
import com.jd.jm.workbench.entity.TrackData

/**
 *@description 新三步流程任务
 */
class NewThreeStepTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: NewThreeStepTaskView5Binding? = null
    private val adapter: NewThreeStepTaskAdapter = NewThreeStepTaskAdapter()

    init {
        binding = NewThreeStepTaskView5Binding.inflate(LayoutInflater.from(context), this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
    }

    fun setTaskData(data: List<NodeTaskEntityBean>) {
        // filterNotNull drops any null entries that could arrive from Java callers, and
        // toMutableList hands the adapter its own new list, so later changes to the caller's list
        // do not reach the adapter.
        adapter.setNewInstance(data.filterNotNull().toMutableList())
    }

    fun setBuildRelationHandler(handler: () -> Unit) {
        adapter.onActionCallback = handler
    }

    fun setCustomBtnHandler(handler: (index: Int) -> Unit) {
        adapter.onIndexClick = handler
    }

    fun setTrackData(trackData: TrackData) {
        adapter.trackData = trackData
    }

    fun setRightsClaimData(handler: (String, Int) -> Unit) {
        adapter.onRightsClick = handler
    }

    /**
     * Redraws only the row at this adapter position with the data the adapter already holds, so
     * position must be a valid index into the last list passed to setTaskData.
     */
    fun refreshItem(position: Int) {
        adapter.notifyItemChanged(position)
    }
}
