/*
 * Turns a grow-task response into the single node bean that the task floor shows, with one item
 * per non-null advice task. Each item flattens the task's text, button and share fields into
 * non-null values. The image, share icon and share URL go through UrlNormalizer. Child tasks
 * become nested items, and the profit text is split into two parts around a literal placeholder.
 */
package com.jd.jm.workbench.floor.transform

import com.jd.jm.workbench.entity.GrowTaskItem
import com.jd.jm.workbench.entity.GrowTaskResp
import com.jd.jm.workbench.entity.NewThreeStepTaskType6
import com.jd.jm.workbench.entity.NodeTaskEntityBean6
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean6
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.UrlNormalizer

/**
 * Splits at the literal text ${upArrowPlaceholder}; the backslash stops Kotlin from interpolating
 * it. For "Earn 5${upArrowPlaceholder}20%" the result is ("Earn 5", "20%"), and any text after a
 * second placeholder is dropped. Null input, or input that FormatUtils.isEmpty reports as empty,
 * gives ("", "").
 */
private fun splitProfitDesc_6(taskProfitDesc: String?): Pair<String, String> {
    var profitDesc: String = ""
    var arrowDesc: String = ""
    taskProfitDesc
            ?.takeIf { !FormatUtils.isEmpty(it) }
            ?.let {
                if (it.contains("\${upArrowPlaceholder}")) {
                    it.split("\${upArrowPlaceholder}").apply {
                        profitDesc = getOrElse(0) { "" }
                        arrowDesc = getOrElse(1) { "" }
                    }
                } else {
                    profitDesc = it
                }
            }

    return Pair(profitDesc, arrowDesc)
}

/**
 * Always returns exactly one node, of type NODE_ONE. Null advice tasks are skipped, and a null
 * list gives an empty mutable item list.
 */
fun GrowTaskResp.toNodeTaskBeans(): List<NodeTaskEntityBean6> {
    return listOf(
            NodeTaskEntityBean6(
                    NewThreeStepTaskType6.NODE_ONE.type,
                    "",

                    false,
                    this.adviceTasks?.mapNotNull {
                        it?.toNodeTaskItemBean()
                    }?.toMutableList() ?: mutableListOf()
            )
    )
}

fun GrowTaskItem.toNodeTaskItemBean(): NodeTaskEntityItemBean6 {
    return NodeTaskEntityItemBean6(
            taskId = this.taskId ?: "",
            taskImg = UrlNormalizer.normalize(this.imageUrl ?: ""),
            taskTitle = this.taskName ?: "",
            taskTip = this.taskTips ?: "",
            taskDesc = this.taskDesc ?: "",
            btnText = this.opUrlName ?: "",
            btnStyle = (this.taskButtonCssType ?: 0),
            btnType = (this.taskButtonType ?: 0),
            jumpUrl = this.opUrl ?: "",

            popHeadText = splitProfitDesc_6(this.taskProfitDesc).first,
            popTailText = splitProfitDesc_6(this.taskProfitDesc).second,
            subTask = this.childTasks?.mapNotNull {
                // A null child still yields an item here, with empty strings and button type 0.
                // Because null is not 0, it gets button style 1. A style of 0 stays 0 and any
                // other value becomes 1.
                NodeTaskEntityItemBean6(
                        taskId = it?.taskId ?: "",
                        taskTitle = it?.taskName ?: "",
                        taskDesc = it?.taskDesc ?: "", //转换
                        btnText = it?.opUrlName ?: "",

                        btnStyle = if (it?.taskButtonCssType == 0) 0 else 1, //转换
                        btnType = it?.taskButtonType ?: 0, //转换
                        jumpUrl = it?.opUrl ?: "",//转换
                )
            },
            shareIcon = UrlNormalizer.normalize(this.taskShareInfo?.icon ?: ""),//分享ICON
            shareTitle = this.taskShareInfo?.title ?: "",//分享标题
            shareContent = this.taskShareInfo?.content ?: "",//分享内容
            shareUrl = UrlNormalizer.normalize(this.taskShareInfo?.url ?: ""))//分享URL
}
