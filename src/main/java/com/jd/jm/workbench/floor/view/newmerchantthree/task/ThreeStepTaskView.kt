package com.jd.jm.workbench.floor.view.newmerchantthree.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jd.jm.workbench.databinding.LayoutThreeStepTaskBinding
import com.jd.jm.workbench.entity.TaskDataViewBean
import com.jd.jm.workbench.entity.TrackData

/**
 * The three-step merchant floor's task block: the task list of [ThreeStepTaskAdapter]. A task button
 * of type 2 hands step 1 to the custom button handler (the floor opens its service dialog), type 7
 * the build-relation handler (the floor asks for the contact link).
 */
class ThreeStepTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val adapter = ThreeStepTaskAdapter()

    init {
        orientation = VERTICAL
        val binding = LayoutThreeStepTaskBinding.inflate(LayoutInflater.from(context), this)
        binding.taskList.layoutManager = LinearLayoutManager(context)
        binding.taskList.adapter = adapter
    }

    fun setTaskData(data: TaskDataViewBean) {
        adapter.setList(data.taskList)
    }

    fun setCustomBtnHandler(handler: (Int) -> Unit) {
        adapter.onTabSelected = handler
    }

    fun setBuildRelationHandler(handler: () -> Unit) {
        adapter.onAddClick = handler
    }

    fun setTrackData(trackData: TrackData) {
        adapter.trackData = trackData
    }
}
