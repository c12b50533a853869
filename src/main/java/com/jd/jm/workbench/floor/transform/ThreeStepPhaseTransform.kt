/*
 * Builds the new-merchant milestone bean from milestone info, using at most three milestones as
 * steps. Each step's status depends only on its position relative to the first selected milestone,
 * and achieveStatus is ignored. The loop captures the in-progress step's texts and id, and an
 * empty-step tracking event is reported as in toPhaseDataBean6. Unlike that bean, this one has no
 * banner image or jump URL.
 */
package com.jd.jm.workbench.floor.transform

import app.workbench.WorkbenchTracker
import com.jd.jm.workbench.entity.NewThreeStepPhaseBean
import com.jd.jm.workbench.entity.NewThreeStepPhaseDataBean
import com.jd.jm.workbench.entity.NewThreeStepPhaseStatus
import com.jd.jm.workbench.entity.NewVenderMilestone
import com.jd.jm.workbench.entity.NewVenderMilestoneInfo
import com.meltatix.utils.FormatUtils

private fun normalizeImageUrl(url: String?): String {
    return if (FormatUtils.isEmpty(url)) "" else if (url != null && url.startsWith("http")) url else "https:$url"
}

fun NewVenderMilestoneInfo.toPhaseDataBean(): NewThreeStepPhaseDataBean {
    val all = milestoneList?.filterNotNull().orEmpty()
    // This is the index in the full list, and it is also returned as curPhaseIndex; it is -1 when
    // no milestone is selected.
    val selectedIndex = all.indexOfFirst { it.selected == true }

    // 只取里程碑 1~3 展示
    val threeSteps = all.take(3)

    var progressDesc = ""
    var benefitDesc = ""
    var selectedId = ""

    val homePhaseList = threeSteps.mapIndexed { index, it ->
        val status = when {
            // Steps before the selection are completed regardless of achieveStatus. For example,
            // selectedIndex 2 gives COMPLETED, COMPLETED, IN_PROGRESS. With selectedIndex 5, all
            // three steps are COMPLETED and the texts and id stay empty.
            selectedIndex == -1 -> NewThreeStepPhaseStatus.PENDING
            index < selectedIndex -> NewThreeStepPhaseStatus.COMPLETED
            index == selectedIndex -> NewThreeStepPhaseStatus.IN_PROGRESS
            else -> NewThreeStepPhaseStatus.PENDING
        }
        if (status == NewThreeStepPhaseStatus.IN_PROGRESS) {
            progressDesc = it.progressDesc.orEmpty()
            benefitDesc = it.benefitDesc.orEmpty()
            selectedId = it.milestoneId.orEmpty()
        }
        NewThreeStepPhaseBean(
            title = it.milestoneName.orEmpty(),
            phaseID = it.milestoneId.orEmpty(),
            stepStatus = status,
            stageImgUrl = normalizeImageUrl(it.imageUrl),
        )
    }

    if (all.isNotEmpty() && homePhaseList.isEmpty()) {
        WorkbenchTracker.reportEventWithMap(
            "new_merchant_step_empty",
            "workbench_c",
            hashMapOf<String, String>(
                "msg" to "step data is empty",
                "data" to all.toString()
            )
        )
    }
    return NewThreeStepPhaseDataBean(
        curPhaseId = selectedId,
        curPhaseIndex = selectedIndex,
        title = title.orEmpty(),
        taskRemainDays = remainDays?.toString().orEmpty(),
        phaseProcessEntityList = homePhaseList.toMutableList(),
        phaseTargetDesc = progressDesc,
        phaseStatusDesc = benefitDesc,
        phaseTag = titleTips.orEmpty(),
        hasPublishProduct = hasPublishProduct == true,
    )


}
