package com.jm.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.jm.task.model.TaskFlowTypeModel

/**
 * The task flow page that other modules get from TaskService: the pending and the processed task lists
 * (JMTaskListFragment) under two tabs. The pending list reports its total through this page's TaskFlowTypeModel,
 * which the pending tab shows.
 */
class JMTaskFlowFragment : Fragment() {

    companion object {
        private val TYPES = intArrayOf(JMTaskListFragment.TASK_TYPE_PENDING, JMTaskListFragment.TASK_TYPE_PROCESSED)
        private val TITLES = arrayOf("待处理", "已处理")

        @JvmStatic
        fun createInstance(): JMTaskFlowFragment = JMTaskFlowFragment()
    }

    private val typeModel by viewModels<TaskFlowTypeModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val tabs = TabLayout(context)
        TITLES.forEach { tabs.addTab(tabs.newTab().setText(it)) }
        val lists = FrameLayout(context).apply { id = android.R.id.tabcontent }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(lists, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabs = (view as ViewGroup).getChildAt(0) as TabLayout
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showList(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        typeModel.typeLiveData.observe(viewLifecycleOwner) { total ->
            tabs.getTabAt(0)?.text = if (total != null && total > 0) "${TITLES[0]}($total)" else TITLES[0]
        }
        showList(tabs.selectedTabPosition.coerceAtLeast(0))
    }

    /** Shows the list of the tab at position, adding it the first time; the other list stays as it was. */
    private fun showList(position: Int) {
        val transaction = childFragmentManager.beginTransaction()
        TYPES.forEachIndexed { index, type ->
            val tag = "task_list_$type"
            val list = childFragmentManager.findFragmentByTag(tag)
            when {
                index == position && list == null ->
                    transaction.add(android.R.id.tabcontent, JMTaskListFragment.newInstance(type), tag)
                index == position -> transaction.show(list!!)
                list != null -> transaction.hide(list)
            }
        }
        transaction.commitNowAllowingStateLoss()
    }
}
