/*
 * Binds workflow beans to ViewPager pages, each showing the process name and a step strip, and
 * routes a tap on the strip to the workflow's api with its param. instantiateItem reuses a page
 * already tagged with its position, or else inflates one, then converts the node list into steps.
 * Lists under five nodes are shown whole, while longer lists are cut to four steps around each
 * current node, or to the first three nodes and the last when none is current. mapStat turns node
 * status and the current flag into a step state. The ViewPager passed in supplies the context for
 * connectivity checks, resources and routing.
 */
package com.jd.jm.workbench.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.model.NodeInfoViewBean
import com.jd.jm.workbench.floor.model.WorkFlowDataViewBean
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.TrackParam
import com.jm.ui.view.Stat
import com.jm.ui.view.Step
import com.jm.ui.view.WorkFlowView
import com.obdanor.app.JmAppProxy
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.NetworkUtils

class WorkTaskPagerAdapter(var inflate: LayoutInflater, private val viewPager: ViewPager) : PagerAdapter() {

    /**
     * Pages to show; null counts as zero pages, and changes only reach the pager after
     * notifyDataSetChanged.
     */
    var flows: ArrayList<WorkFlowDataViewBean>? = null
    var flowId: String? = null

    /**
     * POSITION_NONE makes ViewPager rebuild every page on each notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Assumes the object is the view returned by instantiateItem; removal errors are printed and
     * swallowed.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            container.removeView(`object` as View)
        } catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun getCount(): Int {
        return flows?.size?:0
    }

    /**
     * Reuses a child already tagged with this Integer position instead of adding a second one;
     * flows[position] throws for an index past the end of the list.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = container.findViewWithTag<View>(position)
        if (view == null) {
            view = inflate.inflate(R.layout.zone_work_flow_item, container, false)
            view.tag = position
            container.addView(view)
        }
        val workFlowView = view.findViewById<WorkFlowView>(R.id.work_flow)
        val flowName = view.findViewById<TextView>(R.id.tv_name)

        // Nothing is bound when flows is null; the click listener goes on the step strip, not the
        // whole page, and is replaced on each bind.
        flows?.let { flows->
            val currentWorkFlow = flows[position]

            //跳转
            workFlowView.setOnClickListener {
                onItemClick(currentWorkFlow, it)
            }

            flowName.text = currentWorkFlow.processName



            val stepList = arrayListOf<Step>()
            //flow过长逻辑处理
            currentWorkFlow.nodeList.let { nodeList ->
                if (nodeList.size<5){
                    nodeList.forEachIndexed { index, node ->
                        stepList.add(
                            Step(node.nodeName, mapStat(node), index == 0, false, node.isCurrent)
                        )
                    }
                }else{
                    // With five or more nodes, a four-step window is appended for each node
                    // flagged current, so two current nodes would add eight steps.
                    nodeList.forEachIndexed { index, node ->
                        if (node.isCurrent){
                            // Current node first: nodes 0, 1, 2 and the last are shown, with the
                            // last marked as a gap because the nodes between them are hidden; e.g.
                            // seven nodes show 0, 1, 2, 6.
                            if (index == 0){
                                stepList.add(
                                    Step(nodeList[0].nodeName, mapStat(nodeList[0]), true, false, nodeList[0].isCurrent)
                                )
                                stepList.add(
                                    Step(nodeList[1].nodeName, mapStat(nodeList[1]), false, false, nodeList[1].isCurrent)
                                )
                                stepList.add(
                                    Step(nodeList[2].nodeName, mapStat(nodeList[2]), false, false, nodeList[2].isCurrent)
                                )
                                stepList.add(
                                    Step(nodeList[nodeList.lastIndex].nodeName, mapStat(nodeList[nodeList.lastIndex]), false, true, nodeList[nodeList.lastIndex].isCurrent))
                            }else if(index>0) {
                                // Current node is the last or second-to-last: the final four nodes
                                // are shown with no gap markers, e.g. five nodes (lastIndex 4)
                                // with current index 3 give steps 1, 2, 3, 4; since there are at
                                // least five nodes, lastIndex - 3 is at least 1, so none of these
                                // steps is marked first.
                                if (nodeList.lastIndex - index < 2) {
                                    stepList.add(
                                        Step(
                                            nodeList[nodeList.lastIndex - 3].nodeName,
                                            mapStat(nodeList[nodeList.lastIndex - 3]),
                                            nodeList.lastIndex - 3 == 0,
                                            false,
                                            nodeList[nodeList.lastIndex - 3].isCurrent
                                        )
                                    )
                                    stepList.add(
                                        Step(
                                            nodeList[nodeList.lastIndex - 2].nodeName,
                                            mapStat(nodeList[nodeList.lastIndex - 2]),
                                            false,
                                            false,
                                            nodeList[nodeList.lastIndex - 2].isCurrent
                                        )
                                    )
                                    stepList.add(
                                        Step(
                                            nodeList[nodeList.lastIndex - 1].nodeName,
                                            mapStat(nodeList[nodeList.lastIndex - 1]),
                                            false,
                                            false,
                                            nodeList[nodeList.lastIndex - 1].isCurrent
                                        )
                                    )
                                    stepList.add(
                                        Step(
                                            nodeList[nodeList.lastIndex].nodeName,
                                            mapStat(nodeList[nodeList.lastIndex]),
                                            false,
                                            false,
                                            nodeList[nodeList.lastIndex].isCurrent
                                        )
                                    )
                                } else {
                                    // Otherwise the previous, current and next nodes are shown
                                    // plus the last node, e.g. six nodes with current index 2 show
                                    // 1, 2, 3, 5; the first of these is marked first only when it
                                    // is node 0.
                                    stepList.add(
                                        Step(
                                            nodeList[index - 1].nodeName,
                                            mapStat(nodeList[index - 1]),
                                            index - 1 == 0,
                                            false,
                                            nodeList[index - 1].isCurrent
                                        )
                                    )
                                    stepList.add(
                                        Step(
                                            nodeList[index].nodeName,
                                            mapStat(nodeList[index]),
                                            false,
                                            false,
                                            nodeList[index].isCurrent
                                        )
                                    )
                                    stepList.add(
                                        Step(
                                            nodeList[index + 1].nodeName,
                                            mapStat(nodeList[index + 1]),
                                            false,
                                            false,
                                            nodeList[index + 1].isCurrent
                                        )
                                    )
                                    // The last step is marked as a gap only when nodes sit between
                                    // index + 1 and the end: with six nodes, current 2 skips node
                                    // 4 and is flagged, while current 3 reaches this branch too
                                    // and shows 2, 3, 4, 5 with no gap.
                                    stepList.add(
                                        Step(
                                            nodeList[nodeList.lastIndex].nodeName,
                                            mapStat(nodeList[nodeList.lastIndex]),
                                            false,
                                            nodeList.lastIndex - 1 != index + 1,
                                            nodeList[nodeList.lastIndex].isCurrent
                                        )
                                    )
                                }
                            }
                        }
                    }


                    // No node was current: the strip falls back to nodes 0, 1, 2 and the last node
                    // with a gap marker; the size check always holds here because this branch is
                    // only reached with five or more nodes.
                    if (stepList.isEmpty()&&nodeList.size>=4){
                        stepList.add(
                            Step(nodeList[0].nodeName, mapStat(nodeList[0]), true, false, nodeList[0].isCurrent)
                        )
                        stepList.add(
                            Step(nodeList[1].nodeName, mapStat(nodeList[1]), false, false, nodeList[1].isCurrent)
                        )
                        stepList.add(
                            Step(nodeList[2].nodeName, mapStat(nodeList[2]), false, false, nodeList[2].isCurrent)
                        )
                        stepList.add(
                            Step(nodeList[nodeList.lastIndex].nodeName, mapStat(nodeList[nodeList.lastIndex]), false, true, nodeList[nodeList.lastIndex].isCurrent))
                    }
                }
            }
            // Also called with an empty list when the node list is empty, so the strip is cleared
            // rather than left with a previous page's steps.
            workFlowView.setSteps(stepList)
        }
        return view
    }

    /**
     * Shows a failure toast when no network is connected; otherwise sends a click record with the
     * process id, where null becomes an empty string, and opens the workflow's api and param, each
     * null likewise replaced by an empty string.
     */
    private fun onItemClick(
        workFlow: WorkFlowDataViewBean,
        it: View
    ) {
        if (!NetworkUtils.isAnyNetworkConnected(viewPager.context)) {
            ToastUtils2.showToast(
                JmAppProxy.getInstance().application,
                R.drawable.icon_fail,
                viewPager.context.resources.getString(R.string.no_net_tip)
            )
        } else {
            val trackRecord = MutualRecord.newBuilder().run {
                setClickId("Workstation_VizualizatoinPopUP_TaskFlow")
                setClickParams(TrackParam.of("taskid", workFlow.processId ?: ""))
                setIdentification("work_flow_app")
                setPageId("Workstation")
                build()
            }
            MutualRouter.openWithParams(
                viewPager.context,
                workFlow.api ?: "",workFlow.param ?: "",
                trackRecord
            )
        }
    }

    /**
     * Non-current nodes map status 1 to done, 2 to error, and 0 or unknown codes to normal; a
     * current node keeps done and error but shows 0 and unknown codes as current, e.g. status 5 on
     * the current node maps to current.
     */
    private fun mapStat(stepInfo: NodeInfoViewBean): Stat {
        var itemState = when (stepInfo.nodeStatus) {
            0 -> Stat.STAT_NORMAL
            1 -> Stat.STAT_DONE
            2 -> Stat.STAT_ERROR
            else -> Stat.STAT_NORMAL
        }
        if (stepInfo.isCurrent) {
            itemState = when (stepInfo.nodeStatus) {
                0 -> Stat.STAT_CURRENT
                1 -> Stat.STAT_DONE
                2 -> Stat.STAT_ERROR
                else -> Stat.STAT_CURRENT
            }
        }
        return itemState
    }


    /**
     * Identity check, matching instantiateItem returning the page view itself as its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
