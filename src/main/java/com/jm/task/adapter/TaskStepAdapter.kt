/*
 * Binds each TaskNodeVO as one row of a vertical approval timeline: a state icon in a tinted box,
 * a line above and below, the node name, the update time and the first approver's name with any
 * comment. The node's step data drives the drawing. Its own state picks the icon, box and top line
 * color, isStart hides the top line, isDash hides the bottom line, and nextState colors the bottom
 * line through setStateColor so that adjacent rows meet in matching colors. Title color, content,
 * role badge and top line visibility are reset at the start of each bind, because later branches
 * set them only in some cases and holders are recycled.
 */
package com.jm.task.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.task.R
import com.jm.task.entity.TaskNodeVO
import com.jm.ui.util.DensityUtils
import com.jm.ui.view.Stat
import com.meltatix.utils.ResourceUtils

class TaskStepAdapter : BaseQuickAdapter<TaskNodeVO, BaseViewHolder>(
    R.layout.jm_task_item_step, null
) {


    /**
     * Colors a connecting line from the following node's state. Null hides the line but keeps its
     * space (INVISIBLE), error is red, current and done share the same green, and normal is grey.
     */
    private fun setStateColor(stat: Stat?, view: View?) {
        when (stat) {
            null -> {
                view?.setVisibility(View.INVISIBLE)
            }
            else -> {
                view?.setVisibility(View.VISIBLE)
                when (stat) {
                    Stat.STAT_ERROR -> view?.setBackgroundColor(ResourceUtils.getColor(R.color.cFF553D))
                    Stat.STAT_CURRENT -> view?.setBackgroundColor(ResourceUtils.getColor(R.color.c20D598))
                    Stat.STAT_DONE -> view?.setBackgroundColor(ResourceUtils.getColor(R.color.c20D598))
                    Stat.STAT_NORMAL -> view?.setBackgroundColor(ResourceUtils.getColor(R.color.c999999))
                    else -> {
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: TaskNodeVO) {

        val parent = holder.getView<View>(R.id.step_content)
        val step_top_line = holder.getView<View>(androidx.constraintlayout.widget.R.id.line1)
        val step_bottom_line = holder.getView<View>(R.id.line2)
        val stat = holder.getView<ImageView>(R.id.stat_image)
        val top = holder.getView<RelativeLayout>(R.id.stat_rect)
        val title = holder.getView<TextView>(R.id.title)
        // Reset to the default dark text because only some of the state branches below recolor the
        // title.
        title.setTextColor(ResourceUtils.getColor(R.color.c333333))
        val content = holder.getView<TextView>(R.id.content)
        val time = holder.getView<TextView>(R.id.time)
        val role = holder.getView<ImageView>(R.id.role)

        title.text = item.nodeName
        time.text = item.updateTime
        // Cleared first so that a recycled row never keeps the previous node's approver text or
        // badge when this node has no approvers.
        content.text = ""
        role.visibility = View.GONE
        if (item.approvers?.isNotEmpty() == true) {
            // Only the first approver is shown, and a userType of 1 turns the role badge on.
            item.approvers?.get(0)?.let {
                if (it.userType != null && it.userType == 1) role.visibility =
                    View.VISIBLE else role.visibility = View.GONE
                // A comment that is null, empty or the literal text "null" counts as absent, so
                // only the name is shown; a showName of A with comment ok gives "A(ok)".
                if (item.comment == null || item.comment == "null" || item.comment?.length == 0) {
                    content.text = it.showName
                } else {
                    content.text = it.showName + "(" + item.comment + ")"
                }
            }

        }


        val l = parent.getLayoutParams() as RecyclerView.LayoutParams
        // A node with no next state is the last in the chain and gets a 15dp bottom margin; every
        // other node gets 0 so that the lines join.
        if (item.step?.nextState == null) {
            l.bottomMargin = DensityUtils.dip2px(
                context, 15f
            )
        } else {
            l.bottomMargin = 0
        }
        // Restored on each bind, since start nodes hide it.
        step_top_line.visibility = View.VISIBLE
        when (item.step.state) {
            // Error draws a red box and top line. The title turns red when this is the last node
            // or when the next node is still normal.
            Stat.STAT_ERROR -> {
                stat.setImageResource(R.drawable.step_icon_no)
                top.setBackground(ResourceUtils.getDrawable(R.drawable.step_error))
                if (item.step.isStart) {
                    step_top_line.visibility = View.INVISIBLE
                    setStateColor(item.step.nextState, step_bottom_line)
                } else {
                    // A dashed node draws only its top line and hides its bottom line whatever
                    // nextState holds; the other state branches follow the same rule.
                    if (item.step.isDash) {
                        step_top_line.setBackgroundColor(
                            ResourceUtils.getColor(
                                R.color.cFF553D
                            )
                        )
                        step_bottom_line.setVisibility(View.INVISIBLE)
                    } else {
                        step_top_line.setBackgroundColor(
                            ResourceUtils.getColor(
                                R.color.cFF553D
                            )
                        )
                        setStateColor(item.step.nextState, step_bottom_line)
                    }
                }
                if (item.step?.nextState == null) {
                    title.setTextColor(ResourceUtils.getColor(R.color.cFF553D))
                } else if (item.step.nextState == Stat.STAT_NORMAL) {
                    title.setTextColor(
                        ResourceUtils.getColor(
                            R.color.cFF553D
                        )
                    )
                }
            }
            // Done recolors the title green only for the last node. So a done node that is neither
            // start nor dashed and is followed by a normal one keeps the dark title, with a green
            // top line and a grey bottom line.
            Stat.STAT_DONE -> {
                stat.setImageResource(R.drawable.step_icon_yes)
                top.setBackground(ResourceUtils.getDrawable(R.drawable.step_done))
                if (item.step.isStart) {
                    step_top_line.visibility = View.INVISIBLE
                    setStateColor(item.step.nextState, step_bottom_line)
                } else {
                    if (item.step.isDash) {
                        step_top_line.setBackgroundColor(
                            ResourceUtils.getColor(
                                R.color.c20D598
                            )
                        )
                        step_bottom_line.setVisibility(View.INVISIBLE)
                    } else {
                        step_top_line.setBackgroundColor(
                            ResourceUtils.getColor(
                                R.color.c20D598
                            )
                        )
                        setStateColor(item.step.nextState, step_bottom_line)
                    }
                }
                if (item.step?.nextState == null) {
                    title.setTextColor(ResourceUtils.getColor(R.color.c20D598))
                }
            }
            // Normal nodes never recolor the title, so it keeps the default color set above.
            Stat.STAT_NORMAL -> {
                stat.setImageResource(R.drawable.step_icon_normal)
                top.setBackground(ResourceUtils.getDrawable(R.drawable.step_normal))
                if (item.step.isStart) {
                    step_top_line.visibility = View.INVISIBLE
                    setStateColor(item.step.nextState, step_bottom_line)
                } else {
                    if (item.step.isDash) {
                        step_top_line.setBackgroundColor(
                            ResourceUtils.getColor(R.color.c999999)
                        )
                        step_bottom_line.setVisibility(View.INVISIBLE)
                    } else {
                        step_top_line.setBackgroundColor(
                            ResourceUtils.getColor(R.color.c999999)
                        )
                        setStateColor(item.step.nextState, step_bottom_line)
                    }
                }
            }
            // Current uses the process icon but the done box background. It recolors the title
            // green under the same conditions as the error branch.
            Stat.STAT_CURRENT -> {
                stat.setImageResource(R.drawable.step_icon_process)
                top.setBackground(ResourceUtils.getDrawable(R.drawable.step_done))
                if (item.step.isStart) {
                    step_top_line.visibility = View.INVISIBLE
                    setStateColor(item.step.nextState, step_bottom_line)
                } else {
                    if (item.step.isDash) {
                        step_top_line.setBackgroundColor(
                            ResourceUtils.getColor(R.color.c20D598)
                        )
                        step_bottom_line.setVisibility(View.INVISIBLE)
                    } else {
                        step_top_line.setBackgroundColor(
                            ResourceUtils.getColor(R.color.c20D598)
                        )
                        setStateColor(item.step.nextState, step_bottom_line)
                    }
                }
                if (item.step?.nextState == null) {
                    title.setTextColor(ResourceUtils.getColor(R.color.c20D598))
                } else if (item.step.nextState == Stat.STAT_NORMAL) {
                    title.setTextColor(
                        ResourceUtils.getColor(R.color.c20D598)
                    )
                }
            }
            else -> {
            }
        }
    }
}
