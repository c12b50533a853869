package com.jm.task.acticity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.jm.task.fragment.JMTaskListFragment

/**
 * The task flow screen that hosts the task list (JMTaskListFragment reads the task count's view
 * model from it): the list of the int extra "tasktype" (1 pending, the default; 2 processed).
 */
class JMTaskFlowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.list }
        setContentView(container)
        if (savedInstanceState == null) {
            val type = intent.getIntExtra(JMTaskListFragment.ARG_TASK_TYPE, JMTaskListFragment.TASK_TYPE_PENDING)
            supportFragmentManager.beginTransaction()
                .add(container.id, JMTaskListFragment.newInstance(type))
                .commit()
        }
    }
}
