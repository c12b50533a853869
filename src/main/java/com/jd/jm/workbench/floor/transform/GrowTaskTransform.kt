/*
 * Maps a grow-task response into the node-task beans the task floor shows. All advice tasks go
 * into a single NODE_ONE group. Each task item carries its child tasks, a profit text split in two
 * for a popup, and its share fields, with image and share URLs passed through UrlNormalizer.
 */
package com.jd.jm.workbench.floor.transform

import com.jd.jm.workbench.entity.GrowTaskItem
import com.jd.jm.workbench.entity.GrowTaskResp
import com.jd.jm.workbench.entity.NewThreeStepTaskType
import com.jd.jm.workbench.entity.NodeTaskEntityBean
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.UrlNormalizer

/**
 * Splits at the literal token "${upArrowPlaceholder}", which the backslash keeps from being
 * interpolated. For example, "Earn${upArrowPlaceholder}20%" gives ("Earn", "20%"). Null or empty
 * text gives two empty strings, and text after a second token is dropped.
 */
private fun splitProfitDesc(desc: String?): Pair<String, String> {
    val raw = desc?.takeIf { !FormatUtils.isEmpty(it) } ?: return "" to ""
    return if (raw.contains("\${upArrowPlaceholder}")) {
        val parts = raw.split("\${upArrowPlaceholder}")
        parts.firstOrNull().orEmpty() to parts.getOrElse(1) { "" }
    } else {
        raw to ""
    }
}

/**
 * Returns one group with a blank title and a false status. Null tasks are skipped, so a null or
 * empty list gives a group with no tasks.
 */
fun GrowTaskResp.toNodeTaskList(): List<NodeTaskEntityBean> {
    val items = adviceTasks.orEmpty().mapNotNull { it?.toNodeTaskItem() }
    return listOf(
        NodeTaskEntityBean(
            itemType = NewThreeStepTaskType.NODE_ONE.type,
            nodeTaskTitle = "",
            nodeTaskStatus = false,
            taskList = items.toMutableList(),
        )
    )
}

fun GrowTaskItem.toNodeTaskItem(): NodeTaskEntityItemBean {
    // A child's style is 0 only when its css type is exactly 0, and anything else, including null,
    // becomes 1; the parent instead keeps its value or falls back to 0. A null childTasks leaves
    // subTask null.
    val sub = childTasks?.map { child ->
        NodeTaskEntityItemBean(
            taskId = child?.taskId.orEmpty(),
            taskTitle = child?.taskName.orEmpty(),
            taskDesc = child?.taskDesc.orEmpty(),
            btnText = child?.opUrlName.orEmpty(),
            btnStyle = if (child?.taskButtonCssType == 0) 0 else 1,
            btnType = child?.taskButtonType ?: 0,
            jumpUrl = child?.opUrl.orEmpty(),
        )
    }
    val (profit1, profit2) = splitProfitDesc(taskProfitDesc)
    val share = taskShareInfo
    return NodeTaskEntityItemBean(
        taskId = taskId.orEmpty(),
        taskImg = UrlNormalizer.normalize(imageUrl.orEmpty()),
        taskTitle = taskName.orEmpty(),
        taskTip = taskTips.orEmpty(),
        taskDesc = taskDesc.orEmpty(),
        btnText = opUrlName.orEmpty(),
        btnStyle = taskButtonCssType ?: 0,
        btnType = taskButtonType ?: 0,
        jumpUrl = opUrl.orEmpty(),
        popHeadText = profit1,
        popTailText = profit2,
        subTask = sub,
        shareIcon = UrlNormalizer.normalize(share?.icon.orEmpty()),
        shareTitle = share?.title.orEmpty(),
        shareContent = share?.content.orEmpty(),
        shareUrl = UrlNormalizer.normalize(share?.url.orEmpty()),
    )
}
