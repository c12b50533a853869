/*
 * Builds the version-6 new-merchant milestone bean from milestone info. Up to three milestones
 * become steps, and each step's status comes from its achieveStatus and the first selected
 * milestone. While mapping, the loop records the texts and id of the current step. The banner
 * image, jump URL and a tracking event for empty steps are added afterwards.
 */
package com.jd.jm.workbench.floor.transform

import app.workbench.WorkbenchTracker
import com.jd.jm.workbench.entity.NewThreeStepPhaseBean6
import com.jd.jm.workbench.entity.NewThreeStepPhaseDataBean6
import com.jd.jm.workbench.entity.NewThreeStepPhaseStatus6
import com.jd.jm.workbench.entity.NewVenderMilestone6
import com.jd.jm.workbench.entity.NewVenderMilestoneInfo6
import com.meltatix.utils.FormatUtils

private fun normalizeImageUrl(url: String?): String {
    return if (FormatUtils.isEmpty(url)) "" else if (url != null && url.startsWith("http")) url else "https:$url"
}

fun NewVenderMilestoneInfo6.toPhaseDataBean6(): NewThreeStepPhaseDataBean6 {
    val all = milestoneList?.filterNotNull().orEmpty()
    // Searched over the whole list, so the index can fall beyond the three shown steps, or be -1
    // when nothing is selected.
    val selectedIndex = all.indexOfFirst { it.selected == true }
    val threeSteps = all.take(3)

    var perfProgressDesc = ""
    var perfBenefitDesc = ""
    var finalSelectedId = ""

    // achieveStatus == 1 的节点为已完成；其余节点按 selected 所在位置判断是否进行中
    val steps = threeSteps.mapIndexed { index, it ->
        val status = when {
            // Completion is checked before selection. For example, achieveStatus [1, 0, 0] with
            // the selection at index 1 gives COMPLETED, IN_PROGRESS, PENDING.
            it.achieveStatus == 1 -> NewThreeStepPhaseStatus6.COMPLETED
            selectedIndex == -1 -> NewThreeStepPhaseStatus6.PENDING
            index == selectedIndex -> NewThreeStepPhaseStatus6.IN_PROGRESS
            else -> NewThreeStepPhaseStatus6.PENDING
        }
        if (status == NewThreeStepPhaseStatus6.IN_PROGRESS) {
            perfProgressDesc = it.progressDesc.orEmpty()
            perfBenefitDesc = it.benefitDesc.orEmpty()
            finalSelectedId = it.milestoneId.orEmpty()
        }
        // A node that is both achieved and selected is COMPLETED rather than IN_PROGRESS, so it
        // needs this branch for its texts. If several steps qualify, the last one in order wins.
        if (it.achieveStatus == 1 && it.selected == true) {
            perfProgressDesc = it.progressDesc.orEmpty()
            perfBenefitDesc = it.benefitDesc.orEmpty()
            finalSelectedId = it.milestoneId.orEmpty()
        }
        NewThreeStepPhaseBean6(
            title = it.milestoneName.orEmpty(),
            phaseID = it.milestoneId.orEmpty(),
            stepStatus = status,
            stageImgUrl = normalizeImageUrl(it.imageUrl),
        )
    }

    if (all.isNotEmpty() && steps.isEmpty()) {
        WorkbenchTracker.reportEventWithMap(
            "new_merchant_step_empty",
            "workbench_c",
            hashMapOf<String, String>(
                "msg" to "step data is empty",
                "data" to all.toString()
            )
        )
    }

    return NewThreeStepPhaseDataBean6(
        curPhaseId = finalSelectedId,
        curPhaseIndex = selectedIndex,
        title = title.orEmpty(),
        taskRemainDays = remainDays?.toString().orEmpty(),
        phaseProcessEntityList = steps.toMutableList(),
        phaseTargetDesc = perfProgressDesc,
        phaseStatusDesc = perfBenefitDesc,
        phaseTag = titleTips.orEmpty(),
        hasPublishProduct = hasPublishProduct == true,
        bannerIconUrl = all.getOrNull(selectedIndex)?.imageUrl?.let { normalizeImageUrl(it) }.orEmpty(),
        curPhaseJumpUrl = all.getOrNull(2)?.jumpUrl.orEmpty(),
    )
}
