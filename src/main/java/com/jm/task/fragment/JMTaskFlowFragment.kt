package com.jm.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.jm.task.model.TaskFlowTypeModel
import com.jm.task.view.TaskFilterSelectView

/**
 * The task flow page that other modules get from TaskService: the pending and the processed task lists
 * (JMTaskListFragment) under two tabs. The pending list reports its total through this page's TaskFlowTypeModel,
 * which the pending tab shows. 筛选 opens the category filter (the server's task categories): the shown list reloads
 * the chosen category's tasks.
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
        val filter = TextView(context).apply {
            text = "筛选"
            textSize = 14f
            setPadding(32, 0, 32, 0)
            gravity = android.view.Gravity.CENTER
            setOnClickListener {
                filterRequested = true
                typeModel.loadTaskTypes()
            }
        }
        val bar = LinearLayout(context).apply {
            addView(tabs, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(filter, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        val lists = FrameLayout(context).apply { id = android.R.id.tabcontent }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(lists, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /** The category chosen last ("" for all). */
    private var category = ""

    /** Whether 筛选 was tapped and its category list is still to be shown. */
    private var filterRequested = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabs = ((view as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TabLayout
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showList(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        typeModel.typeLiveData.observe(viewLifecycleOwner) { total ->
            tabs.getTabAt(0)?.text = if (total != null && total > 0) "${TITLES[0]}($total)" else TITLES[0]
        }
        typeModel.categoryListLiveData.observe(viewLifecycleOwner) { categories ->
            if (!filterRequested) return@observe
            filterRequested = false
            categories.forEach { it.selected = it.categoryIdentity == category }
            TaskFilterSelectView(requireActivity(), categories).apply {
                setCategoryListener { identity ->
                    category = identity
                    shownList()?.refreshWithCategory(identity)
                }
            }.show()
        }
        showList(tabs.selectedTabPosition.coerceAtLeast(0))
    }

    private fun shownList(): JMTaskListFragment? =
        childFragmentManager.fragments.firstOrNull { it is JMTaskListFragment && !it.isHidden } as JMTaskListFragment?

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
